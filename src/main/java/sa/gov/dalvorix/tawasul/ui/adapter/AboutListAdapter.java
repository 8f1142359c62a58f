/*
 * Backs an expandable list in which each group is a key of an ordered string map, and that key's
 * value is the group's single child, rendered as HTML. The keys are copied into a list in the
 * map's insertion order, so group positions index that list. The map itself is kept for child
 * lookups by key. Child rows show the HTML either in a WebView or in a TextView with clickable
 * links, chosen once at construction. updateData swaps both structures and refreshes the list.
 */
package sa.gov.dalvorix.tawasul.ui.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import sa.gov.dalvorix.tawasul.R;

public class AboutListAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    /**
     * Group titles in the map's insertion order; position i here is group i, and getChild uses the
     * same position to find the key.
     */
    private List<String> mQuestionsHeaderList;
    /**
     * Held by reference, not copied; stays null when no map was given, which getChildrenCount
     * guards against.
     */
    private LinkedHashMap<String, String> mAnswer;
    /**
     * Picks both the child row layout and its renderer; fixed after construction, so a recycled
     * child view always has the views the chosen branch looks up.
     */
    private boolean mUseRowWebView;

    public AboutListAdapter(Context context, LinkedHashMap<String, String> dictionary) {
        mQuestionsHeaderList = new ArrayList<>();
        mUseRowWebView = false;
        mContext = context;
        // A null map leaves an empty key list and a null answer map, so the list shows zero
        // groups.
        if (dictionary == null) {
            return;
        }
        mQuestionsHeaderList.addAll(dictionary.keySet());
        mAnswer = dictionary;
    }

    public AboutListAdapter(Context context, LinkedHashMap<String, String> dictionary, boolean useRowWebView) {
        mQuestionsHeaderList = new ArrayList<>();
        mUseRowWebView = false;
        mContext = context;
        mUseRowWebView = useRowWebView;
        if (dictionary == null) {
            return;
        }
        mQuestionsHeaderList.addAll(dictionary.keySet());
        mAnswer = dictionary;
    }

    @Override
    public int getGroupCount() {
        return mQuestionsHeaderList == null ? 0 : mQuestionsHeaderList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child or none: zero when no map is set or the key maps to null, so a
        // question with a null answer cannot expand to a row.
        return (mAnswer == null) ? 0 : (mQuestionsHeaderList == null ? 0 : (mAnswer.get(mQuestionsHeaderList.get(groupPosition)) == null ? 0 : 1));
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mQuestionsHeaderList.get(groupPosition);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mAnswer.get(mQuestionsHeaderList.get(i));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inf.inflate(R.layout.about_subject_row, viewGroup, false);
        }
        TextView title;
        title = (TextView) view.findViewById(R.id.question_text);
        ImageView icon = (ImageView) view.findViewById(R.id.about_iv_subject_icon);
        title.setText((String) getGroup(i));
        // b is the expanded flag; an expanded group gets the selected colour and icon, a collapsed
        // one the plain pair, so every bind resets both.
        if (b) {
            title.setTextColor(mContext.getResources().getColor(R.color.about_expanded_color, mContext.getTheme()));
            icon.setImageResource(R.drawable.ic_about_title_selected);
        } else {
            title.setTextColor(mContext.getResources().getColor(R.color.about_collapsed_color, mContext.getTheme()));
            icon.setImageResource(R.drawable.ic_about_title);
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mUseRowWebView) {
                view = inf.inflate(R.layout.faq_content_row, viewGroup, false);
            } else {
                view = inf.inflate(R.layout.about_content_row, viewGroup, false);
            }
        }

        // Recycled views were inflated under the same flag, so the view looked up here is present
        // in the row.
        if (mUseRowWebView) {
            WebView webView = view.findViewById(R.id.answer_text_web_view);
            webView.clearCache(true);
            String html = (String) getChild(i, i1);
            // The base URL points into the app's bundled assets, so relative references in the
            // HTML resolve against files packaged with the app.
            webView.loadDataWithBaseURL("file:///android_asset/safeer_font.ttf", html, "text/html", "utf-8", null);
        } else {
            TextView mAnswerText = view.findViewById(R.id.answer_text);
            mAnswerText.setText(HtmlCompat.fromHtml(getChild(i, i1).toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            // Without LinkMovementMethod the link spans produced by fromHtml are drawn but do not
            // respond to taps.
            mAnswerText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        view.setBackgroundResource(R.drawable.gray_rect_border);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    /**
     * A null map is ignored and the current data kept; otherwise the key list is cleared and
     * refilled in place before the list is told to redraw.
     */
    public void updateData(LinkedHashMap<String, String> dictionary) {
        if (dictionary == null) {
            return;
        }
        mQuestionsHeaderList.clear();
        mQuestionsHeaderList.addAll(dictionary.keySet());
        mAnswer = dictionary;
        this.notifyDataSetChanged();
    }
}

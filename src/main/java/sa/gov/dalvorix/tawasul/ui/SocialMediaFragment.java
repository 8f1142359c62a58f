/*
 * Shows three image buttons, each of which opens a social media address taken from a string
 * resource through a view intent.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import sa.gov.dalvorix.tawasul.R;

public class SocialMediaFragment extends AbstractFragment {

    /**
     * Takes no arguments, so a plain instance is all it needs.
     */
    public    static SocialMediaFragment getInstance(){
        return new SocialMediaFragment();
    }
    /**
     * Filled by findViews before initView attaches the listeners.
     */
    ImageButton imageButtonTwitter,imageButtonSnapchat,imageButtonInstagram;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_social_media, container, false);
        findViews(view);
        initView();
        return view;
    }

    private void findViews(View view) {
        imageButtonTwitter=view.findViewById(R.id.imageButton_twitter);
        imageButtonSnapchat=view.findViewById(R.id.imageButton_snapchat);
        imageButtonInstagram=view.findViewById(R.id.imageButton_instagram);
    }

    /**
     * Every button follows the same pattern: the address string is parsed to a Uri and started as
     * ACTION_VIEW, and the system picks a handler. If starting throws, for instance when no app
     * can handle the link, the same intent is tried once more and a second failure is dropped, so
     * the tap ends with nothing shown.
     */
    private void initView() {
        imageButtonTwitter.setOnClickListener(view->{
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sm_twitter)));
                this.startActivity(intent);
            }
            catch (Exception e){
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sm_twitter)));
                try { startActivity(i); } catch (Exception ignored) { }
            }
        });
        imageButtonSnapchat.setOnClickListener(view->{
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sm_snapchat)));
                this.startActivity(intent);
            }
            catch (Exception e){
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sm_snapchat)));
                try { startActivity(i); } catch (Exception ignored) { }
            }
        });
        imageButtonInstagram.setOnClickListener(view->{
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sm_instagram)));
                this.startActivity(intent);
            }
            catch (Exception e){
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sm_instagram)));
                try { startActivity(i); } catch (Exception ignored) { }
            }
        });
    }
}

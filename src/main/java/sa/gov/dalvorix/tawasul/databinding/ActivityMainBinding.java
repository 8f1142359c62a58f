/*
 * Binds R.layout.activity_main, whose DrawerLayout root holds a FrameLayout, a ListView, an
 * ImageView and two FontedTextView children. inflate builds the tree and passes its root to bind,
 * which resolves each child by id and then calls the private constructor. Unlike the children,
 * drawerLayout is not looked up: it is the root itself, so drawerLayout and getRoot() return the
 * same object.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The same object as rootView, exposed as a public field in addition to getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView drawerList;

  @NonNull
  public final ImageView menuFooter;

  @NonNull
  public final FontedTextView tvVersion;

  @NonNull
  public final FontedTextView tvYear;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView drawerList,
      @NonNull ImageView menuFooter, @NonNull FontedTextView tvVersion,
      @NonNull FontedTextView tvYear) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.drawerList = drawerList;
    this.menuFooter = menuFooter;
    this.tvVersion = tvVersion;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the DrawerLayout root rather than parent. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the current lookup so a break reports the missing view. drawerLayout has no id
    // step, so it can never be reported as missing.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast directly instead of searched, because the child search skips rootView
      // itself. A root that is not a DrawerLayout throws ClassCastException here, after
      // content_frame has already been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Ids such as drawer_list and menu_footer are snake case, while their fields are camel case.
      id = R.id.drawer_list;
      ListView drawerList = ViewBindings.findChildViewById(rootView, id);
      if (drawerList == null) {
        break missingId;
      }

      id = R.id.menu_footer;
      ImageView menuFooter = ViewBindings.findChildViewById(rootView, id);
      if (menuFooter == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      FontedTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvYear;
      FontedTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast again here, and both casts yield the same DrawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, contentFrame, drawerLayout, drawerList,
          menuFooter, tvVersion, tvYear);
    }
    // For example, if tvYear is missing, the message ends in id/tvYear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

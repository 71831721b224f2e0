/*
 * Feeds a fixed twelve-row slide menu to a ListView, choosing each row's label, text colour and
 * icon from whether a user id is stored in shared preferences. Four parallel arrays are indexed by
 * the same row position: two label arrays, an icon array for rows shown disabled, and an icon
 * selector array for enabled rows. getView reuses row views through a ViewHolder whose views
 * ButterKnife binds. It reads the login state again on every call, so a redraw picks up a login or
 * logout.
 */
package com.seltezo.jnj.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltezo.jnj.AppConstants;
import com.draledor.cet.R;

public class CustomSlideListAdapter extends ArrayAdapter<String> implements AppConstants {

    /**
     * Shown while a user id is stored; it differs from slideTextContentIn only at row 0. All four
     * arrays must keep the same twelve-entry order, because one position indexes them all.
     */
    private String[] slideTextContentOut = {"Log out", "myAccount", "myHistory", "Search", "Events", "Resources", "About this app"
            , "Contact us", "Terms & Conditions","Privacy Policy", "Legal Notice", "Cookie Policy"};

    private String[] slideTextContentIn = {"Login", "myAccount", "myHistory", "Search", "Events", "Resources", "About this app"
            , "Contact us", "Terms & Conditions","Privacy Policy", "Legal Notice", "Cookie Policy"};

    /**
     * Only entries 1 to 5 are ever drawn, and only while no user is stored; the other entries are
     * present only to keep positions aligned.
     */
    private int[] slideImageLogoutList = {R.drawable.ic_slide_logout_disalbed, R.drawable.ic_slide_myaccount_disabled, R.drawable.ic_slide_myhistory_disabled, R.drawable.ic_slide_search_disabled,
            R.drawable.ic_slide_messages_disabled, R.drawable.ic_slide_resources_disabled, R.drawable.ic_slide_about_enable, R.drawable.ic_slide_contact_enable, R.drawable.ic_slide_terms_cond_enable, R.drawable.ic_menu_privacy_enabled,R.drawable.ic_menu_legal_enabled,R.drawable.ic_menu_cookies_enabled};

    private int[] slideImageSelectorList = {R.drawable.slider_logout_image_selector, R.drawable.slider_myacc_image_selector, R.drawable.slider_myhis_image_selector, R.drawable.slider_search_image_selector,
            R.drawable.slider_messages_image_selector, R.drawable.slider_resources_image_selector, R.drawable.slider_about_image_selector, R.drawable.slider_contact_image_selector, R.drawable.slider_tandc_image_slider, R.drawable.slider_privacy_image_selector, R.drawable.slider_legal_image_selector,R.drawable.slider_cookie_image_selector};

    private int listCount;
    Context context;
    private LayoutInflater layoutInflater;
    private SharedPreferences mPref ;

    public CustomSlideListAdapter(Context context) {
        // Resource 0 and an empty backing list are enough here: getView inflates its own layout,
        // and getCount and getItem read the arrays instead of the ArrayAdapter's list.
        super(context, 0);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The row count comes from the logged-in labels alone; a shorter parallel array would
        // throw ArrayIndexOutOfBoundsException in getView.
        listCount = slideTextContentOut.length;

        // Only the preferences handle is kept here; the user id is read in getView, so the current
        // state is used each time a row is drawn.
        mPref = context.getSharedPreferences("goc_jnj_pref.pref", Context.MODE_PRIVATE);

    }

    @Override
    public int getCount() {
        return listCount;
    }

    @Override
    public String getItem(int position) {
        // Always returns the logged-in label, so row 0 gives "Log out" whatever the row shows.
        return slideTextContentOut[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no row is available for reuse: a new one is inflated and its
        // holder is stored in the tag; otherwise the tag set earlier supplies the holder.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.view_menu_slider, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A missing key gives null, which counts as logged out.
        holder.userID = mPref.getString("usderId_pref", null);

        // The match is by label text, ignoring case, and the labels are all distinct, so it
        // amounts to comparing position with the five SETTING_ indexes. For example, with no user,
        // position 2 gets the disabled colour and slideImageLogoutList[2], while position 7 gets
        // the normal colour and slideImageSelectorList[7].
        if (holder.userID == null) {
            // Items 1-5 need a logged-in user and are shown disabled otherwise
            if(slideTextContentOut[position].equalsIgnoreCase(slideTextContentOut[SETTING_MY_ACCOUNT]) || slideTextContentOut[position].equalsIgnoreCase(slideTextContentOut[SETTING_MY_HISTORY]) || slideTextContentOut[position].equalsIgnoreCase(slideTextContentOut[SETTING_SEARCH]) || slideTextContentOut[position].equalsIgnoreCase(slideTextContentOut[SETTING_MESSAGES]) || slideTextContentOut[position].equalsIgnoreCase(slideTextContentOut[SETTING_RESOURCES]) ){
                holder.slideTextView.setTextColor(context.getResources().getColorStateList(R.color.menu_item_selector_disable));
                holder.slideImage.setBackgroundResource(slideImageLogoutList[position]);

            } else {
                holder.slideTextView.setTextColor(context.getResources().getColorStateList(R.color.menu_item_selector));
                holder.slideImage.setBackgroundResource(slideImageSelectorList[position]);

            }
            // Logged-out labels come from slideTextContentIn, so row 0 reads "Login" here.
            holder.slideTextView.setText(slideTextContentIn[position]);
        } else {
            // With a user stored, every row gets the enabled colour and its selector icon.
            holder.slideImage.setBackgroundResource(slideImageSelectorList[position]);
            holder.slideTextView.setTextColor(context.getResources().getColorStateList(R.color.menu_item_selector));
            holder.slideTextView.setText(slideTextContentOut[position]);
        }
        return convertView;
    }


    /**
     * Both views are bound in the constructor through ButterKnife.inject; userID is overwritten on
     * every getView call.
     */
    class ViewHolder {
        @InjectView(R.id.slideImage)
        public ImageView slideImage;

        @InjectView(R.id.slideTitle)
        public TextView slideTextView;

        public String userID;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}

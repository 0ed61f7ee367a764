/*
 * Turns a list of ThumbModel entries into rows for an Android AdapterView. Each row is either a
 * native-ad row or a tile showing a Glide-loaded thumbnail, or coloured initials when there is no
 * image. A tap, or a long press on a non-video leaf item, goes through setParentalControl. That
 * method asks for the stored parental password when the item is protected and then calls
 * performThumbClick. performThumbClick picks a sub-list page, stream token task, YouTube,
 * satellite page, browser or ad popup from the item's children and mode, then reports the click to
 * MessageAdapterListener. animateTo reconciles the shown list in place with a new one.
 */
package com.drasanix.india.adapter.thumb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drasanix.india.R;
import com.drasanix.india.async.streamasync.MyDiltvTokenTask;
import com.drasanix.india.async.streamasync.MyPlanetTokenTask;
import com.drasanix.india.async.streamasync.MySwiftTokenTask;
import com.drasanix.india.async.streamasync.SatelliteDataTask;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.dialog.AffiliateAdsModel;
import com.drasanix.india.models.dialog.ApplicationAdsModel;
import com.drasanix.india.models.dialog.EarningModel;
import com.drasanix.india.models.dialog.WebAndVideoAdsModel;
import com.drasanix.india.models.satellite.SatelliteDetailModel;
import com.drasanix.india.models.stream.Live_Streams_Setting;
import com.drasanix.india.pages.BrowserPage;
import com.drasanix.india.pages.SatelliteDetailPage;
import com.drasanix.india.pages.SubThumbListPage;
import com.drasanix.india.pages.YoutubeListPage;
import com.drasanix.india.popup.AffiliateAdsPopup;
import com.drasanix.india.popup.ApplicationAdsPopup;
import com.drasanix.india.popup.EarningPopup;
import com.drasanix.india.popup.WebAndVideoAdsPopup;
import com.drasanix.india.utils.Ads_Utils;
import com.drasanix.india.utils.Stream_Utils;
import com.drasanix.india.utils.Youtube_Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as a Filterable source; getFilter hands the same list and this adapter to a lazily
 * made ThumbFilter.
 */
public class ThumbAdapter extends BaseAdapter implements Filterable {

    /**
     * Receives click, long-press and native-ad callbacks; it is called without a null check, so it
     * must be non-null.
     */
    private MessageAdapterListener listener;
    /**
     * The list every position refers to; getView, the click paths and animateTo all index into it,
     * and animateTo mutates it directly.
     */
    public List<ThumbModel> thumbList;
    /**
     * Set to the same list object as thumbList in the constructor, and passed to the filter when
     * it is first built.
     */
    public List<ThumbModel> filterList;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    ThumbFilter filter;
    Context context;
    private LayoutInflater layoutinflater;

    /**
     * Returned by getItemViewType for rows whose model has is_ads set; getView then inflates the
     * native-ad layout for them.
     */
    public static final int VIEW_TYPE_AD = 0;
    /**
     * Type for every other row, including positions whose item cannot be read.
     */
    private static final int VIEW_TYPE = 1;


    /**
     * The caller's list is kept by reference, not copied, so the removal below and later add,
     * remove and move calls change the caller's list too.
     */
    public ThumbAdapter(Context context, List<ThumbModel> thumbList, MessageAdapterListener listener) {

        this.context = context;
        layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //Remove Your Own App from List
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Drops every entry whose lower-cased website_url contains this app's package name.
            // removeIf is only available from API 24, so older devices keep those entries. Every
            // website_url must be non-null or this line throws.
            thumbList.removeIf(model -> model.website_url.toLowerCase().contains(context.getPackageName()));
        }


        this.thumbList = thumbList;
        this.filterList = thumbList;
        this.listener = listener;

    }

    /**
     * Removals run first, then additions, then moves. This way the list only holds models also in
     * the new list before positions are matched. Each step calls notifyDataSetChanged once per
     * changed item.
     */
    public void animateTo(List<ThumbModel> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    /**
     * Walks backwards so that removing index i does not shift the indices still to be visited.
     * Membership uses ThumbModel.equals through List.contains.
     */
    private void applyAndAnimateRemovals(List<ThumbModel> newModels) {
        for (int i = thumbList.size() - 1; i >= 0; i--) {
            final ThumbModel model = thumbList.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    /**
     * Inserts each missing model at the index it has in the new list. Running in ascending order
     * keeps earlier insertions in place. For example, with old [A,C] and new [A,B,C], B is added
     * at 1, giving [A,B,C].
     */
    private void applyAndAnimateAdditions(List<ThumbModel> newModels) {
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final ThumbModel model = newModels.get(i);
            if (!thumbList.contains(model)) {
                addItem(i, model);
            }
        }
    }

    /**
     * Goes from the last target position down, moving each model from its current index to its
     * target. For example, old [B,A] and new [A,B]: at toPosition 1, B is found at 0 and moved
     * there, giving [A,B]; at toPosition 0, A is already in place. Models missing from thumbList
     * give index -1 and are skipped.
     */
    private void applyAndAnimateMovedItems(List<ThumbModel> newModels) {
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final ThumbModel model = newModels.get(toPosition);
            final int fromPosition = thumbList.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    /**
     * Returns the removed model so a caller can keep or restore it; an index out of range throws
     * from List.remove.
     */
    public ThumbModel removeItem(int position) {
        final ThumbModel model = thumbList.remove(position);
        notifyDataSetChanged();
        return model;
    }

    public void addItem(int position, ThumbModel model) {
        thumbList.add(position, model);
        notifyDataSetChanged();
    }

    /**
     * Remove-then-insert means toPosition is read against the shortened list, which matches the
     * final index wanted.
     */
    public void moveItem(int fromPosition, int toPosition) {
        final ThumbModel model = thumbList.remove(fromPosition);
        thumbList.add(toPosition, model);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return thumbList.size();
    }

    /**
     * Any failure, such as an index out of range, returns null instead of throwing;
     * getItemViewType relies on that.
     */
    @Override
    public Object getItem(int position) {
        try {
            return thumbList.get(position);
        } catch (Exception exe) {
            return null;
        }

    }


    /**
     * The position doubles as the id, so ids are not stable across animateTo or filtering.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated on every call, so the holder captured by the Glide and click listeners
     * below belongs only to this row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) != VIEW_TYPE_AD) {
            final ViewHolder holder;
            View rowView;
            rowView = layoutinflater.inflate(R.layout.adapter_thumb, parent, false);
            holder = new ViewHolder();
            holder.screenShot = rowView.findViewById(R.id.iv_ScreenShot);
            holder.iv_Lock = rowView.findViewById(R.id.iv_Lock);
            holder.img_loadingbar = rowView.findViewById(R.id.img_loadingbar);
            holder.txt_Title = rowView.findViewById(R.id.txt_Title);
            holder.txt_CustomLogo = rowView.findViewById(R.id.txt_CustomLogo);
            holder.rl_custom_bg = rowView.findViewById(R.id.rl_custom_bg);
            holder.rl_logo_bg = rowView.findViewById(R.id.rl_logo_bg);
            holder.vw_Seprator = rowView.findViewById(R.id.vw_Seprator);
            holder.ll_ThumbContainer = rowView.findViewById(R.id.ll_ThumbContainer);
            holder.rl_Text = rowView.findViewById(R.id.rl_Text);
            holder.rl_Real_Logo = rowView.findViewById(R.id.rl_Real_Logo);

            // A repeat limit of 1 makes a marquee-ellipsized title scroll once per selection
            // rather than forever.
            holder.txt_Title.setMarqueeRepeatLimit(1);
            holder.txt_Sub_Title = rowView.findViewById(R.id.txt_Sub_Title);
            holder.txt_Sub_Title.setMarqueeRepeatLimit(1);
            rowView.setTag(holder);

            if (thumbList.get(position).is_password_protected) {
                holder.iv_Lock.setVisibility(View.VISIBLE);
            } else {
                holder.iv_Lock.setVisibility(View.GONE);
            }

            String customName = thumbList.get(position).name;
            // Resets to the loading state (logo frame, spinner and image shown, initials cleared)
            // before the branches below choose the final look.
            holder.rl_logo_bg.setVisibility(View.VISIBLE);
            holder.rl_custom_bg.setVisibility(View.GONE);
            holder.img_loadingbar.setVisibility(View.VISIBLE);
            holder.screenShot.setVisibility(View.VISIBLE);
            holder.screenShot.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.vw_Seprator.setVisibility(View.GONE);
            holder.txt_CustomLogo.setText("");

            // When original icons are turned off, the model's thumbnail_url is blanked
            // permanently. That entry then always takes the initials path, even if the flag
            // changes later.
            if (!Supports_Availability_Model.is_original_thumb_icon) {
                thumbList.get(position).thumbnail_url = "";
            }


            // With no thumbnail, the image, spinner and logo frame are hidden and a coloured tile
            // with initials is shown instead.
            if (thumbList.get(position).thumbnail_url == null || thumbList.get(position).thumbnail_url.equalsIgnoreCase("")) {
                holder.img_loadingbar.setVisibility(View.GONE);
                holder.vw_Seprator.setVisibility(View.GONE);
                holder.rl_logo_bg.setVisibility(View.GONE);
                holder.rl_custom_bg.setVisibility(View.VISIBLE);
                holder.screenShot.setVisibility(View.GONE);

                if (customName != null && !customName.equalsIgnoreCase("")) {
                    // Initials are the first two upper-cased characters, or one for a one-letter
                    // name, then trimmed. For example, "news" gives "NE" and "A b" gives "A "
                    // trimmed to "A".
                    int length = 2;

                    if (customName.length() == 1) {
                        length = 1;
                    }
                    holder.txt_CustomLogo.setText(customName.toUpperCase().substring(0, length).trim());
                }

                // The model's color field is used as a packed ARGB int.
                holder.rl_custom_bg.setBackgroundColor(thumbList.get(position).color);
                // Uniform auto-size scales the one or two initials to fill the tile.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.txt_CustomLogo, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

            } else {
                // The listener changes only this row's views. Both callbacks return false, so
                // Glide still does its normal target handling after them.
                Glide.with(context).load(thumbList.get(position).thumbnail_url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // A failed load falls back to the same initials tile as an empty
                                // URL.
                                holder.img_loadingbar.setVisibility(View.GONE);
                                holder.rl_logo_bg.setVisibility(View.GONE);
                                holder.vw_Seprator.setVisibility(View.GONE);
                                holder.rl_custom_bg.setVisibility(View.VISIBLE);

                                // The callback can arrive after the list has shrunk, so the
                                // position is checked before the colour is read. Without a match
                                // the tile keeps its default background.
                                if (thumbList != null && thumbList.size() > position) {
                                    holder.rl_custom_bg.setBackgroundColor(thumbList.get(position).color);
                                }

                                if (customName != null && !customName.equalsIgnoreCase("")) {
                                    int length = 2;

                                    if (customName.length() == 1) {
                                        length = 1;
                                    }
                                    holder.txt_CustomLogo.setText(customName.toUpperCase().substring(0, length).trim());
                                }

                                TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.txt_CustomLogo, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // On success, only the image remains, with a white backing and the
                                // separator shown under it.
                                holder.rl_logo_bg.setVisibility(View.GONE);
                                holder.rl_custom_bg.setVisibility(View.GONE);
                                holder.img_loadingbar.setVisibility(View.GONE);
                                holder.vw_Seprator.setVisibility(View.VISIBLE);
                                holder.screenShot.setBackgroundColor(context.getResources().getColor(R.color.white));

                                return false;
                            }
                        }).into(holder.screenShot);

            }

            holder.txt_Title.setText(thumbList.get(position).name);

            // Reserves exactly three sub-title lines of height for the text area, whatever text
            // ends up in it.
            holder.rl_Text.getLayoutParams().height = holder.txt_Sub_Title.getLineHeight() * 3;
            // sub_name must be non-null here. For a folder item the child count is appended; for
            // example, sub_name "Channels" with 12 children shows "Channels 12".
            if (!thumbList.get(position).sub_name.equalsIgnoreCase("")) {
                holder.txt_Sub_Title.setVisibility(View.VISIBLE);
                if (thumbList.get(position).thumbList != null && thumbList.get(position).thumbList.size() > 0) {
                    holder.txt_Sub_Title.setText(thumbList.get(position).sub_name + " " + thumbList.get(position).thumbList.size());
                } else {
                    holder.txt_Sub_Title.setText(thumbList.get(position).sub_name);
                }

            } else {
                holder.txt_Sub_Title.setVisibility(View.GONE);
            }


            if (thumbList.get(position).is_ads) {
                holder.txt_Sub_Title.setVisibility(View.VISIBLE);
                holder.rl_Text.setBackgroundColor(context.getResources().getColor(R.color.red));
                holder.txt_Title.setTextColor(context.getResources().getColor(R.color.white));
                holder.txt_Sub_Title.setTextColor(context.getResources().getColor(R.color.white));
                holder.txt_Sub_Title.setText("Ads");
            } else {
                holder.rl_Text.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.txt_Title.setTextColor(context.getResources().getColor(R.color.DarkGrey));
                holder.txt_Sub_Title.setTextColor(context.getResources().getColor(R.color.LightGrey));
            }

            // Tapping the text area selects both TextViews, which is what a marquee-ellipsized
            // TextView needs before it scrolls.
            holder.rl_Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.txt_Sub_Title.setSelected(true);
                    holder.txt_Title.setSelected(true);
                }
            });


            // Long press is only wired for leaf items. Folders, which have children, get no
            // long-click handler, and on a tile without one the system's long-press handling does
            // not fire a click.
            if (thumbList.get(position).thumbList == null || thumbList.get(position).thumbList.size() == 0) {
                holder.rl_Real_Logo.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {

                        ThumbModel menuItem = thumbList.get(position);

                        // Video items fire both onRowLongClicked overloads, the second with this
                        // adapter, plus haptic feedback. Every other mode treats a long press like
                        // a tap. mode must be non-null here.
                        if (menuItem.mode.equals("video")) {
                            listener.onRowLongClicked(position, menuItem);
                            listener.onRowLongClicked(position, menuItem, ThumbAdapter.this);
                            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        } else {
                            setParentalControl(position);
                        }

                        // Returning true consumes the long press so the click listener does not
                        // also fire.
                        return true;
                    }
                });
            }

            // Open the item, asking for the parental password if it is protected
            holder.rl_Real_Logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setParentalControl(position);
                }
            });


            return rowView;

        } else {
            // Inflate the layout according to the view type
            View rowView = layoutinflater.inflate(R.layout.adapter_thumb_native_ad, parent, false);
            // Ad rows get their content from Ads_Utils, which is given the row, its position, its
            // model, 0 and the listener.
            Ads_Utils.requestNativeAd(rowView, position, thumbList.get(position), 0, listener);

            return rowView;
        }


    }

    /**
     * Folder items open SubThumbListPage, and leaf items are routed by mode with the first
     * matching branch winning. An unrecognised mode starts nothing, but onThumbClicked still runs
     * at the end in every case.
     */
    private void performThumbClick(int position) {
        ThumbModel thumbList_Item = thumbList.get(position);

        if (thumbList.get(position).thumbList != null && thumbList.get(position).thumbList.size() > 0) {
            Intent intent = new Intent(context, SubThumbListPage.class);
            intent.putExtra("extra_title", thumbList.get(position).name);
            // The cast requires the child list to be an ArrayList, otherwise a ClassCastException
            // is thrown before the page starts.
            intent.putExtra("extra_list", (ArrayList<ThumbModel>) thumbList.get(position).thumbList);
            intent.putExtra("extra_model", thumbList.get(position));
            context.startActivity(intent);

        } else {
            // Video sources are tried in a fixed priority: planet ids, which need both set, then
            // diltv id, swift id, direct stream URL, YouTube video id, search keyword and finally
            // playlist id. The later string fields must be non-null, because equalsIgnoreCase is
            // called on them.
            if (thumbList_Item.mode.equalsIgnoreCase("video")) {
                if (thumbList_Item.planet_category_id != null && thumbList_Item.planet_channel_id != null) {
                    // The chosen ids and the request URL are stored in shared static
                    // Live_Streams_Setting fields before the task starts, so whatever reads those
                    // fields next sees this item's values. The URL is the planet base followed by
                    // "api.php?device_id=".
                    String planet_url = Live_Streams_Setting.planet_url + "api.php";
                    Live_Streams_Setting.planet_category_id = thumbList_Item.planet_category_id;
                    Live_Streams_Setting.planet_channel_id = thumbList_Item.planet_channel_id;
                    Live_Streams_Setting.planet_category_url = planet_url + "?device_id=";
                    new MyPlanetTokenTask(context, thumbList_Item, thumbList_Item.is_premium, Live_Streams_Setting.stream_Url, thumbList_Item.name, thumbList_Item.thumbnail_url).execute(Live_Streams_Setting.planet_category_url);
                } else if (thumbList_Item.diltv_id != null) {
                    new MyDiltvTokenTask(context, thumbList_Item, thumbList_Item.is_premium, thumbList_Item.diltv_id, Live_Streams_Setting.stream_Url, thumbList_Item.name, thumbList_Item.thumbnail_url).execute(Live_Streams_Setting.dhamaka_token_url);
                } else if (thumbList_Item.swift_id != null) {
                    new MySwiftTokenTask(context, thumbList_Item, thumbList_Item.is_premium, thumbList_Item.swift_id, Live_Streams_Setting.stream_Url, thumbList_Item.name, thumbList_Item.thumbnail_url).execute(Live_Streams_Setting.swift_token_url);
                } else if (!thumbList_Item.stream_video_url.equalsIgnoreCase("")) {
                    Stream_Utils.play_Stream(context, thumbList_Item, thumbList_Item.is_premium, thumbList_Item.stream_video_url, thumbList_Item.name, thumbList_Item.thumbnail_url, thumbList_Item.stream_video_url, "", null);
                } else if (!thumbList_Item.youtube_video_id.equalsIgnoreCase("")) {

                    // Handing off to YouTube first tries the app's vnd.youtube scheme. When no
                    // activity can handle it, ActivityNotFoundException triggers the web watch URL
                    // instead. NEW_TASK lets either start even if context is not an Activity.
                    if (thumbList_Item.is_play_in_youtube) {

                        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + thumbList_Item.youtube_video_id));
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + thumbList_Item.youtube_video_id));
                        appIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(appIntent);
                        } catch (ActivityNotFoundException exp) {
                            context.startActivity(webIntent);
                        }
                    } else {
                        Youtube_Utils.playYoutubeVideo(context, thumbList_Item, thumbList_Item.is_premium, thumbList_Item.youtube_video_id, thumbList_Item.name, thumbList_Item.thumbnail_url, thumbList_Item.is_play_in_youtube);
                    }

                } else if (!thumbList_Item.youtube_search_playlist_keyword.equalsIgnoreCase("")) {
                    // The search-keyword and playlist cases open the same page with the whole
                    // model; that page works out which kind it is.
                    Intent intent = new Intent(context, YoutubeListPage.class);
                    intent.putExtra("extra_model", thumbList_Item);
                    context.startActivity(intent);
                } else if (!thumbList_Item.youtube_playlist_id.equalsIgnoreCase("")) {
                    Intent intent = new Intent(context, YoutubeListPage.class);
                    intent.putExtra("extra_model", thumbList_Item);
                    context.startActivity(intent);
                }
            } else if (thumbList_Item.mode.equalsIgnoreCase("satellite")) {
                // A satellite URL is fetched by SatelliteDataTask. Without one, the item's inline
                // satellite_data is wrapped in a SatelliteDetailModel and shown directly.
                if (!thumbList_Item.satellite_url.equalsIgnoreCase("")) {
                    new SatelliteDataTask(context, thumbList_Item.name, thumbList_Item.thumbnail_url).execute(thumbList_Item.satellite_url);
                } else {
                    SatelliteDetailModel detail = new SatelliteDetailModel();
                    detail.setCHANNEL_DATA(thumbList_Item.satellite_data);
                    detail.setCHANNEL_IMAGE(thumbList_Item.thumbnail_url);
                    detail.setCHANNEL_TITLE(thumbList_Item.name);
                    Intent intent = new Intent(context, SatelliteDetailPage.class);
                    intent.putExtra("extra_model", detail);
                    context.startActivity(intent);
                }
            } else if (thumbList_Item.mode.equalsIgnoreCase("website")) {
                // is_system_browser chooses between an ACTION_VIEW intent for the URL and the
                // in-app BrowserPage carrying the whole model.
                if (thumbList_Item.is_system_browser) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(thumbList_Item.website_url));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, BrowserPage.class);
                    intent.putExtra("extra_model", thumbList_Item);
                    context.startActivity(intent);
                }

            } else if (thumbList_Item.mode.equalsIgnoreCase("web_and_video")) {
                // The web-and-video, affiliate, application and earning modes all copy the needed
                // ThumbModel fields into a popup-specific model and start that popup with it as
                // "extra_model".
                WebAndVideoAdsModel single_home_popup = new WebAndVideoAdsModel();
                single_home_popup.thumb_url = thumbList_Item.thumbnail_url;
                single_home_popup.description = thumbList_Item.description;
                single_home_popup.full_title = thumbList_Item.full_title;
                single_home_popup.banner_url = thumbList_Item.banner_url;
                single_home_popup.website_url = thumbList_Item.website_url;
                single_home_popup.is_system_browser = thumbList_Item.is_system_browser;

                Intent intent = new Intent(context, WebAndVideoAdsPopup.class);
                intent.putExtra("extra_model", single_home_popup);
                context.startActivity(intent);
            } else if (thumbList_Item.mode.equalsIgnoreCase("affiliate")) {
                AffiliateAdsModel single_home_popup = new AffiliateAdsModel();
                single_home_popup.thumb_url = thumbList_Item.thumbnail_url;
                single_home_popup.description = thumbList_Item.description;
                single_home_popup.full_title = thumbList_Item.full_title;
                single_home_popup.banner_url = thumbList_Item.banner_url;
                single_home_popup.website_url = thumbList_Item.website_url;
                single_home_popup.is_system_browser = thumbList_Item.is_system_browser;

                Intent intent = new Intent(context, AffiliateAdsPopup.class);
                intent.putExtra("extra_model", single_home_popup);
                context.startActivity(intent);
            } else if (thumbList_Item.mode.equalsIgnoreCase("application")) {
                ApplicationAdsModel single_home_popup = new ApplicationAdsModel();
                single_home_popup.thumb_url = thumbList_Item.thumbnail_url;
                single_home_popup.description = thumbList_Item.description;
                single_home_popup.full_title = thumbList_Item.full_title;
                single_home_popup.image_url = thumbList_Item.banner_url;
                single_home_popup.package_id = thumbList_Item.application_package_id;
                single_home_popup.filename = thumbList_Item.application_filename;
                single_home_popup.download_url = thumbList_Item.application_download_url;
                single_home_popup.website_url = thumbList_Item.website_url.equalsIgnoreCase("") ? "market://details?id=" + thumbList_Item.application_package_id : thumbList_Item.website_url;
                single_home_popup.is_system_browser = thumbList_Item.is_system_browser;
                single_home_popup.progress_downloading_message = thumbList_Item.progress_downloading_message;
                single_home_popup.progress_install_message = thumbList_Item.progress_install_message;

                Intent intent = new Intent(context, ApplicationAdsPopup.class);
                intent.putExtra("extra_model", single_home_popup);
                context.startActivity(intent);

            } else if (thumbList_Item.mode.equalsIgnoreCase("earning")) {
                EarningModel single_home_popup = new EarningModel();
                single_home_popup.referral_code = thumbList_Item.referral_code;
                single_home_popup.youtube_video_id = thumbList_Item.youtube_video_id;
                single_home_popup.stream_video_url = thumbList_Item.stream_video_url;
                single_home_popup.description = thumbList_Item.description;
                single_home_popup.full_title = thumbList_Item.full_title;
                single_home_popup.banner_url = thumbList_Item.banner_url;
                single_home_popup.is_premium = thumbList_Item.is_premium;
                single_home_popup.application_package_id = thumbList_Item.application_package_id;
                single_home_popup.application_fileName = thumbList_Item.application_filename;
                single_home_popup.application_download_url = thumbList_Item.application_download_url;
                single_home_popup.progress_downloading_message = thumbList_Item.progress_downloading_message;
                single_home_popup.progress_install_message = thumbList_Item.progress_install_message;
                // Uses the same market link fallback as the application popup, so an earning item
                // with no site points to its app's store page.
                single_home_popup.website_url = thumbList_Item.website_url.equalsIgnoreCase("") ? "market://details?id=" + thumbList_Item.application_package_id : thumbList_Item.website_url;
                single_home_popup.is_system_browser = thumbList_Item.is_system_browser;
                single_home_popup.is_play_in_youtube = thumbList_Item.is_play_in_youtube;

                Intent intent = new Intent(context, EarningPopup.class);
                intent.putExtra("extra_model", single_home_popup);
                context.startActivity(intent);
            }
        }
        // Runs after any branch above, including folders and unmatched modes. It is skipped only
        // if something above throws.
        listener.onThumbClicked(position, thumbList_Item);
    }


    /**
     * Holds the row's views so the anonymous listeners in getView can reach them; it is also
     * stored as the row's tag.
     */
    static class ViewHolder {
        RelativeLayout rl_Real_Logo;
        ImageView screenShot;
        ImageView iv_Lock;
        ProgressBar img_loadingbar;
        TextView txt_Title;
        TextView txt_CustomLogo;
        TextView txt_Sub_Title;

        RelativeLayout rl_custom_bg;
        RelativeLayout rl_logo_bg;
        RelativeLayout rl_Text;
        LinearLayout ll_ThumbContainer;
        View vw_Seprator;

    }


    /**
     * Callbacks for the hosting screen. onThumbClicked follows every performThumbClick, both
     * onRowLongClicked overloads fire together on a video long press, and the listener is also
     * passed to Ads_Utils for ad rows.
     */
    public interface MessageAdapterListener {
        void onThumbClicked(int position, ThumbModel thumbModel);

        void onThumbRemoved(int position, ThumbModel message);

        void onRowLongClicked(int pos, ThumbModel message);

        void onRowLongClicked(int position, ThumbModel thumbModel, Adapter adapter);

    }

    /**
     * Built once, on first request, with filterList and this adapter; later calls return that same
     * instance.
     */
    @Override
    public Filter getFilter() {

        if (filter == null) {
            filter = new ThumbFilter(filterList, this);
        }

        return filter;
    }

    @Override
    public int getItemViewType(int position) {

        // A failure here, such as a null model, falls back to the normal row type rather than
        // crashing.
        try {
            ThumbModel thumbModel = (ThumbModel) getItem(position);
            if (thumbModel.is_ads) {
                return VIEW_TYPE_AD;
            }
        } catch (Exception ignored) {

        }

        return VIEW_TYPE;
    }


    /**
     * Unprotected items open at once. Protected ones open only after the typed text exactly equals
     * the stored "parental_password" (case-sensitive). With no stored password the default is
     * empty; since empty input is rejected first, no entry then opens the item.
     */
    private void setParentalControl(int position) {
        if (thumbList.get(position).is_password_protected) {
            // The stored password is read once, when the dialog is built, so a change made while
            // it is open is not seen.
            String parental_password = SharedPreferenceManager.get_SharePreferences().getString("parental_password", "");

            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
            final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_enter_password, null);

            // The OK listener is null here and replaced after show. A builder-set positive button
            // would dismiss the dialog on every press, even with a wrong password.
            mBuilder.setPositiveButton("ok", null);
            mBuilder.setNegativeButton("cancel", null);
            mBuilder.setView(mView);


            final TextInputLayout txt_input_enter_password = mView.findViewById(R.id.txt_input_enter_password);
            final TextInputLayout confirm_PasswordInputLayout = mView.findViewById(R.id.txt_input_confirm_password);
            final TextInputLayout new_PasswordInputLayout = mView.findViewById(R.id.txt_input_new_password);


            final TextInputEditText password_EditText = mView.findViewById(R.id.et_new_password);
            final TextInputEditText confirm_PassswordEdittext = mView.findViewById(R.id.et_confirm_password);
            final TextInputEditText et_enter_password = mView.findViewById(R.id.et_enter_password);

            txt_input_enter_password.setErrorEnabled(false);
            confirm_PasswordInputLayout.setErrorEnabled(false);
            new_PasswordInputLayout.setErrorEnabled(false);
            // All three inputs are hidden and then only the enter-password field is shown, so the
            // shared dialog layout works as a single-field prompt.
            txt_input_enter_password.setVisibility(View.GONE);
            confirm_PasswordInputLayout.setVisibility(View.GONE);
            new_PasswordInputLayout.setVisibility(View.GONE);
            txt_input_enter_password.setVisibility(View.VISIBLE);

            mBuilder.setTitle("Enter Your Password");

            final AlertDialog mAlertDialog = mBuilder.create();

            // Dialog buttons exist only once the dialog is shown, so the OK handler has to be
            // attached from the show listener.
            mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {

                    Button button_ok = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button_ok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Empty input and a wrong password each show an error and keep the
                            // dialog open. Only a match clears the error, opens the item and then
                            // dismisses.
                            if (et_enter_password.getText().toString().equalsIgnoreCase("")) {
                                txt_input_enter_password.setErrorEnabled(true);
                                txt_input_enter_password.setError("Password is required");
                            } else if (!et_enter_password.getText().toString().equals(parental_password)) {
                                txt_input_enter_password.setErrorEnabled(true);
                                txt_input_enter_password.setError("Wrong Password");
                            } else {
                                txt_input_enter_password.setError("");
                                txt_input_enter_password.setErrorEnabled(false);
                                performThumbClick(position);
                                mAlertDialog.dismiss();
                            }
                        }
                    });
                }

            });

            mAlertDialog.show();

        } else {
            performThumbClick(position);
        }


    }
}

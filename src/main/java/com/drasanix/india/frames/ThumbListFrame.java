/*
 * Shows a grid of thumbs taken from one ThumbModel's thumbList through a ThumbAdapter. The adapter
 * reports clicks, long clicks and removals back through MessageAdapterListener. The list is edited
 * in place: ad placeholder rows are inserted or removed depending on the ad settings, and entries
 * linking to this app's own package are dropped. A long click opens a menu that toggles favorite
 * and parental-control status. Those changes are stored through General_Utils and
 * SharedPreferenceManager and then spread by notifyAllAdapter. notifyAllAdapter refreshes the
 * grid, broadcasts the changed model and updates the empty-list label. MainActivity.refreshModel
 * holds the last clicked model, so onResume can repeat that notification.
 */
package com.drasanix.india.frames;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drasanix.india.MainActivity;
import com.drasanix.india.R;
import com.drasanix.india.adapter.thumb.ThumbAdapter;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Supports_Availability_Model;
import com.drasanix.india.models.ThumbModel;
import com.drasanix.india.models.Thumblist_Settings;
import com.drasanix.india.models.ads.Google_Ads_Model;
import com.drasanix.india.utils.General_Utils;

import java.util.ArrayList;
import java.util.List;

public class ThumbListFrame extends Fragment implements ThumbAdapter.MessageAdapterListener {

    /**
     * These labels are both the menu text and the values compared against the chosen item, so
     * changing one changes both.
     */
    private static final String SET_PARENTAL_CONTROL = "Set Parental Control";
    private static final String REMOVE_PARENTAL_CONTROL = "Remove Parental Control";
    private static final String REMOVE_FROM_FAVORITES = "Remove From Favorites";
    private static final String ADD_FAVORITES = "Add Favorites";
    /**
     * The key under which the changed model travels in the data-change broadcast.
     */
    public static final String EXTRA_MODEL = "extra_model";
    /**
     * Set from the model's name by the model constructor, and left as "Dummy" otherwise.
     */
    public String TITLE = "Dummy";
    /**
     * The model is held only in this field, not in the arguments. An instance the system recreates
     * therefore has it null and takes the restart path in onCreateView.
     */
    public ThumbModel main_ThumbModel;
    GridView gridview;
    FloatingActionButton fab;
    public ThumbAdapter thumbAdapter;
    private LinearLayout ll_txt_fav_lable;
    public ThumbListFrame() {

    }
    public ThumbListFrame(ThumbModel main_ThumbModel) {
        this.main_ThumbModel=main_ThumbModel;
        TITLE=main_ThumbModel.name;
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frame_thumb, container, false);
        HandleAppCrash.deploy(getContext(), CrashReportActivity.class);
        setHasOptionsMenu(true);
        gridview = root.findViewById(R.id.gridview);
        // Thumblist_Settings.thumb_width is in dp and is converted to pixels for the column width.
        gridview.setColumnWidth(General_Utils.pxFromDp(getContext(),Thumblist_Settings.thumb_width));
        ll_txt_fav_lable = root.findViewById(R.id.ll_txt_fav_lable);
        if (main_ThumbModel == null || main_ThumbModel.thumbList == null) {
            // Without a model the app is restarted from its launcher activity
            Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchIntent);
            // The process ends right after starting the launcher activity with CLEAR_TOP, so the
            // app comes back up with fresh state.
            System.exit(0);
            return null;
        }
        // Ad rows are added only when removing ads has not been purchased and native ads are
        // enabled.
        if(!Supports_Availability_Model.is_purchased_remove_ads){
            if (Google_Ads_Model.is_native_ads){
                // One ad placeholder after every 8 thumbs. The ad rows of an earlier view of this
                // shared list are taken out first, so a recreated view does not add them again.
                for (int i = main_ThumbModel.thumbList.size() - 1; i >= 0; i--)
                    if (main_ThumbModel.thumbList.get(i).is_ads)
                        main_ThumbModel.thumbList.remove(i);
                // One ad per full group of 8 thumbs. For 16 thumbs, 16/8 gives 2 ads: the first
                // goes in at index 8, and the second is appended at index 17 of the 17-item list.
                // Before the i-th insert the list holds n+i items and the index is 9i+8. That
                // index stays within range because i+1 is at most n/8.
                int ads_distance_per_column= main_ThumbModel.thumbList.size()/8;
                for (int i = 0; i < ads_distance_per_column; i++) {
                    ThumbModel thumbModel=new ThumbModel();
                    thumbModel.is_ads=true;
                    // The index counts earlier ads: i=0 lands at 8, and i=1 lands at 1+16=17. Each
                    // ad therefore follows 8 real thumbs.
                    main_ThumbModel.thumbList.add(i + (8* (i +1)),thumbModel);
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Entries whose lowercased website_url contains this app's package name are hidden.
            // removeIf needs API 24, so older devices keep those entries.
            main_ThumbModel.thumbList.removeIf(thumb -> thumb.website_url.toLowerCase().contains(getContext().getPackageName()));
        }
        // The adapter is given main_ThumbModel.thumbList. Each edit of that list in this class is
        // followed by notifyDataSetChanged on this adapter.
        thumbAdapter = new ThumbAdapter(getActivity(), main_ThumbModel.thumbList, this);
        gridview.setAdapter(thumbAdapter);
        // Items of view type 0 span both columns; every other type takes one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (thumbAdapter.getItemViewType(position) == 0) ? 2 : 1;
            }
        });
        // Shows the empty-list label when nothing is left after the filtering above.
        updateFavoriteLabel();
        return root;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Ads may have been bought while the fragment was paused, so ad rows are taken out and the
        // grid refreshed on return.
        if(Supports_Availability_Model.is_purchased_remove_ads){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                main_ThumbModel.thumbList.removeIf(thumb -> thumb.is_ads);
            }else {
                for (int i = 0; i < main_ThumbModel.thumbList.size(); i++) {
                    if(main_ThumbModel.thumbList.get(i).is_ads){
                        main_ThumbModel.thumbList.remove(i);
                    }
                }
            }
            thumbAdapter.notifyDataSetChanged();
        }

        // refreshModel is the model last clicked or long-clicked. Notifying again on return
        // rebroadcasts it so other lists pick up any change made elsewhere.
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).refreshModel !=null ){
            notifyAllAdapter(((MainActivity) getActivity()).refreshModel);
        }
    }
    /**
     * The label shows for a null or empty list and hides otherwise. Before onCreateView has found
     * the label, this does nothing.
     */
    public void updateFavoriteLabel() {
        if (ll_txt_fav_lable != null) {
            if (main_ThumbModel.thumbList != null && main_ThumbModel.thumbList.size() != 0) {
                ll_txt_fav_lable.setVisibility(View.GONE);
            } else {
                ll_txt_fav_lable.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean onQueryTextSubmit(String query) {
        return false;
    }
    public boolean onQueryTextChange(String newText) {
        // Search text goes to the adapter's Filter. Returning false leaves the event to its
        // default handling.
        thumbAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //here isvisibleToUser indicated whether current page is visible or not
        if (!isVisibleToUser) {
            if (thumbAdapter != null) {
                thumbAdapter.getFilter().filter("");
            }
        }
    }

    @Override
    public void onThumbClicked(int position, ThumbModel refreshModel) {
        // The clicked model is kept in MainActivity so onResume can pass it to notifyAllAdapter.
        if (getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).refreshModel =refreshModel;
        }
    }

    @Override
    public void onThumbRemoved(int position, ThumbModel thumbModel) {
        // Only an ad row at that position is removed. Any exception, such as an index out of
        // range, is printed, and the finally block refreshes the grid in every case.
        try {
            if(main_ThumbModel.thumbList.get(position).is_ads) {
                main_ThumbModel.thumbList.remove(position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            thumbAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRowLongClicked(int position, ThumbModel thumbModel, Adapter adapter) {
    }
    @Override
    public void onRowLongClicked(int position, ThumbModel thumbModel) {
        // is_favorite is refreshed from getStatusOfFavorite so the menu offers the correct toggle.
        thumbModel.is_favorite=thumbModel.getStatusOfFavorite();

        if (getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).refreshModel =thumbModel;
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
        // The menu always has exactly two items: one favorite toggle and one parental-control
        // toggle, each chosen from the model's current flag.
        List<String> ary_Item_List = new ArrayList<>();
        if (thumbModel.is_favorite) {
            ary_Item_List.add(REMOVE_FROM_FAVORITES);
        } else {
            ary_Item_List.add(ADD_FAVORITES);
        }

        if (thumbModel.is_password_protected) {
            ary_Item_List.add(REMOVE_PARENTAL_CONTROL);
        } else {
            ary_Item_List.add(SET_PARENTAL_CONTROL);
        }
        builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderSingle.setItems(ary_Item_List.toArray(new String[ary_Item_List.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped item's index in the same list used to build the menu.
                String stringOptions = ary_Item_List.get(which);
                if (stringOptions.equalsIgnoreCase(ADD_FAVORITES)) {
                    thumbModel.is_favorite=true;
                    // Favorites are kept in the thumbList of the first entry of
                    // Thumblist_Settings.thumb_List, and a new one goes to the front.
                    ThumbModel thumblistSetting = Thumblist_Settings.thumb_List.get(0);
                    if (thumblistSetting.thumbList!=null) {
                        thumblistSetting.thumbList.add(0, thumbModel);
                    }
                    General_Utils.storeToFavoriteList(thumbModel);
                    notifyAllAdapter(thumbModel);
                } else if (stringOptions.equalsIgnoreCase(REMOVE_FROM_FAVORITES)) {
                    thumbModel.is_favorite=false;
                    ThumbModel thumblistSetting = Thumblist_Settings.thumb_List.get(0);
                    if (thumblistSetting.thumbList!=null) {
                        // Matches are collected first and removed afterwards. Removing inside the
                        // for-each loop would throw ConcurrentModificationException. Every entry
                        // for which isMatch is true is removed, duplicates included.
                        ArrayList<ThumbModel> all_Thumb_indexes = new ArrayList<>();
                        for (ThumbModel favoriteModel : thumblistSetting.thumbList) {
                            if (favoriteModel.isMatch(thumbModel)) {
                                all_Thumb_indexes.add(0, favoriteModel);
                            }
                        }
                        for (ThumbModel favoriteModel : all_Thumb_indexes) {
                            thumblistSetting.thumbList.remove(favoriteModel);
                        }
                    }
                    // The same store call serves both add and remove, with is_favorite already
                    // flipped before it.
                    General_Utils.storeToFavoriteList(thumbModel);
                    notifyAllAdapter(thumbModel);
                }


                // A separate if chain, because the chosen item matches only one of the four
                // labels.
                if (stringOptions.equalsIgnoreCase(SET_PARENTAL_CONTROL)) {
                    setParentalControl(thumbModel);
                } else if (stringOptions.equalsIgnoreCase(REMOVE_PARENTAL_CONTROL)) {
                    removeParentalControl(thumbModel);
                }

            }
        });
        final AlertDialog alertDialog = builderSingle.create();
        alertDialog.show();
    }
    private void setParentalControl(ThumbModel thumbModel) {
        // An empty default means no parental password has been saved yet.
        String current_Password = SharedPreferenceManager.get_SharePreferences().getString("parental_password", "");
        // Once a password exists, protecting an item needs no prompt, so the dialog below is
        // reached only when no password is stored.
        if (!current_Password.equalsIgnoreCase("")) {
            thumbModel.is_password_protected = true;
            General_Utils.storeToPasswordProtectedList(thumbModel);
            notifyAllAdapter(thumbModel);
            return;
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.dialog_enter_password, null);
        // Null listeners here. The positive button gets its own listener in onShow, because the
        // default handling would close the dialog even on invalid input.
        builder.setPositiveButton("ok", null);
        builder.setNegativeButton("cancel", null);
        builder.setView(view);
        TextInputLayout txt_input_enter_password = view.findViewById(R.id.txt_input_enter_password);
        TextInputLayout txt_input_confirm_password = view.findViewById(R.id.txt_input_confirm_password);
        TextInputLayout txt_input_new_password = view.findViewById(R.id.txt_input_new_password);
        TextInputEditText et_new_password = view.findViewById(R.id.et_new_password);
        TextInputEditText et_confirm_password = view.findViewById(R.id.et_confirm_password);
        TextInputEditText et_enter_password = view.findViewById(R.id.et_enter_password);
        txt_input_enter_password.setErrorEnabled(false);
        txt_input_confirm_password.setErrorEnabled(false);
        txt_input_new_password.setErrorEnabled(false);
        txt_input_enter_password.setVisibility(View.GONE);
        txt_input_confirm_password.setVisibility(View.GONE);
        txt_input_new_password.setVisibility(View.GONE);
        if (current_Password.equalsIgnoreCase("")) {
            txt_input_confirm_password.setVisibility(View.VISIBLE);
            txt_input_new_password.setVisibility(View.VISIBLE);
            builder.setTitle("Set Your Password");
        } else {
            txt_input_enter_password.setVisibility(View.VISIBLE);
            builder.setTitle("Enter Your Password");
        }
        final android.app.AlertDialog mAlertDialog = builder.create();

        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // Replaces the default click handling so the dialog stays open on invalid input
                Button b = mAlertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Checks run in order: an empty new password, then a mismatch with the
                        // confirmation, and only then is the password saved and the item
                        // protected.
                        if (et_new_password.getText().toString().equalsIgnoreCase("")) {
                            txt_input_new_password.setErrorEnabled(true);
                            txt_input_new_password.setError("Password is required");
                        } else if (!et_new_password.getText().toString().equals(et_confirm_password.getText().toString())) {
                            txt_input_confirm_password.setErrorEnabled(true);
                            txt_input_confirm_password.setError("Password don't match");
                            txt_input_new_password.setError("");
                            txt_input_new_password.setErrorEnabled(false);
                        } else {
                            // is_Password_Confirmed is a static flag. It lets
                            // removeParentalControl skip its prompt for the rest of the process.
                            Thumblist_Settings.is_Password_Confirmed = true;
                            // Stored under the same "parental_password" key that both dialogs
                            // read.
                            SharedPreferenceManager.putString("parental_password", et_new_password.getText().toString());
                            txt_input_confirm_password.setError("");
                            txt_input_new_password.setError("");
                            txt_input_new_password.setErrorEnabled(true);
                            txt_input_confirm_password.setErrorEnabled(true);
                            thumbModel.is_password_protected = true;
                            General_Utils.storeToPasswordProtectedList(thumbModel);
                            notifyAllAdapter(thumbModel);
                            mAlertDialog.dismiss();
                        }
                    }
                });
            }
        });
        mAlertDialog.show();
    }
    private void removeParentalControl(ThumbModel thumbModel) {
        // After the password has been set or entered once in this process, protection is removed
        // without asking again.
        if (Thumblist_Settings.is_Password_Confirmed) {
            thumbModel.is_password_protected = false;
            General_Utils.storeToPasswordProtectedList(thumbModel);
            notifyAllAdapter(thumbModel);
            return;
        }
        // The stored password is read once here and compared by exact, case-sensitive equality in
        // the click handler.
        String current_Password = SharedPreferenceManager.get_SharePreferences().getString("parental_password", "");
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.dialog_enter_password, null);
        builder.setPositiveButton("ok", null);
        builder.setNegativeButton("cancel", null);
        builder.setView(view);
        TextInputLayout txt_input_enter_password = view.findViewById(R.id.txt_input_enter_password);
        TextInputLayout txt_input_confirm_password = view.findViewById(R.id.txt_input_confirm_password);
        TextInputLayout txt_input_new_password = view.findViewById(R.id.txt_input_new_password);
        TextInputEditText et_new_password = view.findViewById(R.id.et_new_password);
        TextInputEditText et_confirm_password = view.findViewById(R.id.et_confirm_password);
        TextInputEditText et_enter_password = view.findViewById(R.id.et_enter_password);
        txt_input_enter_password.setErrorEnabled(false);
        txt_input_confirm_password.setErrorEnabled(false);
        txt_input_new_password.setErrorEnabled(false);
        txt_input_enter_password.setVisibility(View.GONE);
        txt_input_confirm_password.setVisibility(View.GONE);
        txt_input_new_password.setVisibility(View.GONE);
        // Only the enter-password field is shown; the new and confirm fields stay hidden.
        txt_input_enter_password.setVisibility(View.VISIBLE);
        builder.setTitle("Enter Your Password");
        final android.app.AlertDialog mAlertDialog = builder.create();

        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // Replaces the default click handling so the dialog stays open on invalid input
                Button b = mAlertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (et_enter_password.getText().toString().equalsIgnoreCase("")) {
                            txt_input_enter_password.setError("Password is required");
                            txt_input_enter_password.setErrorEnabled(true);
                        } else if (!et_enter_password.getText().toString().equals(current_Password)) {
                            txt_input_enter_password.setErrorEnabled(true);
                            txt_input_enter_password.setError("Wrong Password");
                        } else {
                            Thumblist_Settings.is_Password_Confirmed = true;
                            txt_input_enter_password.setError("");
                            thumbModel.is_password_protected = false;
                            General_Utils.storeToPasswordProtectedList(thumbModel);
                            notifyAllAdapter(thumbModel);
                            mAlertDialog.dismiss();
                        }
                    }
                });
            }
        });
        mAlertDialog.show();
    }
    /**
     * Refreshes this grid, broadcasts the changed model, then updates the empty-list label.
     */
    public void notifyAllAdapter(ThumbModel thumbModel) {
        thumbAdapter.notifyDataSetChanged();
        updateToAllInOneArray(thumbModel);
        updateFavoriteLabel();
    }

    private void updateToAllInOneArray(ThumbModel main) {
        Intent intent = new Intent();
        // Any receiver registered for this action gets the changed model under EXTRA_MODEL.
        intent.setAction("com.rutu.NotifyDataChange");
        intent.putExtra(EXTRA_MODEL, main);
        getContext().sendBroadcast(intent);
        updateFavoriteLabel();
    }

}

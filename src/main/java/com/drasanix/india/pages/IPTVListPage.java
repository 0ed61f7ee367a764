package com.drasanix.india.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.india.AppController;
import com.drasanix.india.MainActivity;
import com.drasanix.india.R;
import com.drasanix.india.crushhandler.CrashReportActivity;
import com.drasanix.india.crushhandler.HandleAppCrash;
import com.drasanix.india.manager.SharedPreferenceManager;
import com.drasanix.india.models.Guide_Model;
import com.drasanix.india.models.IPTVModel;
import com.drasanix.india.models.Project_Settings;
import com.drasanix.india.models.dialog.ShareAppModel;
import com.drasanix.india.popup.QRCodeViewerPopup;
import com.drasanix.india.style.DividerItemDecoration;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlist history, most recent first. A tap loads a playlist on the main screen; a long
 * press selects it for the toolbar's delete, share and QR code actions.
 */
public class IPTVListPage extends AppCompatActivity {

    /**
     * Kept in the stored order. After a delete, the whole list is written back.
     */
    private List<IPTVModel> iptvList = new ArrayList<>();
    /**
     * Index into iptvList of the row picked by long press. -1 means none, and the toolbar actions
     * are then hidden.
     */
    private int selected = -1;
    private Toolbar toolbar;
    private IPTVAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_iptv_list);

        Project_Settings.context = this;
        Project_Settings.base_context = AppController.mInstance.getApplicationContext();
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The history is one JSON array under IPTV_LIST. A missing key leaves the list empty.
        String json = SharedPreferenceManager.get_SharePreferences().getString(SharedPreferenceManager.IPTV_LIST, "");
        if (!json.isEmpty()) {
            List<IPTVModel> stored = new Gson().fromJson(json, new TypeToken<List<IPTVModel>>() {
            }.getType());
            // A null parse result keeps the empty list.
            if (stored != null)
                iptvList = stored;
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new IPTVAdapter();
        recyclerView.setAdapter(adapter);
        // Posted so the first row is laid out before the guide looks for it.
        recyclerView.post(() -> showcase_CurrentIptvAdapter(recyclerView));
    }

    private void openPlaylist(IPTVModel model) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("iptv_name", model.getPlaylist_Name());
        intent.setData(Uri.parse(model.getPlaylist_Url()));
        // CLEAR_TASK drops this screen and any main screen below it, so the main screen starts
        // fresh with the playlist address as its data.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * -1 clears the selection. The menu is rebuilt so the actions follow it, and the action guide
     * is posted until the toolbar holds the new items.
     */
    private void select(int position) {
        selected = position;
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
        toolbar.post(this::showcase_PlaylistActions);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_mode, menu);
        // The bounds check also covers a selection left past the end of the list.
        boolean hasSelection = selected >= 0 && selected < iptvList.size();
        menu.findItem(R.id.action_delete).setVisible(hasSelection);
        menu.findItem(R.id.action_share).setVisible(hasSelection);
        menu.findItem(R.id.action_qr_code).setVisible(hasSelection);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Without a valid selection, only the home button is handled here.
        if (selected < 0 || selected >= iptvList.size())
            return super.onOptionsItemSelected(item);
        IPTVModel model = iptvList.get(selected);
        if (id == R.id.action_delete) {
            // Indexes after the removed row shift down by one, so the selection is cleared.
            iptvList.remove(selected);
            SharedPreferenceManager.putIPTVList(SharedPreferenceManager.IPTV_LIST, iptvList);
            select(-1);
            return true;
        } else if (id == R.id.action_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, model.getPlaylist_Name());
            intent.putExtra(Intent.EXTRA_TEXT, ShareAppModel.share_message_iptv + "\n" + model.getPlaylist_Url()
                    + "\n\n" + ShareAppModel.share_message_link);
            startActivity(Intent.createChooser(intent, "Share via"));
            return true;
        } else if (id == R.id.action_qr_code) {
            Intent intent = new Intent(this, QRCodeViewerPopup.class);
            intent.putExtra(QRCodeViewerPopup.EXTRA_IPTV_URL, model.getPlaylist_Url());
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first drops the selection, and only then closes the screen.
        if (selected >= 0)
            select(-1);
        else
            super.onBackPressed();
    }

    /* ------------------------------ Guides ------------------------------ */

    private TapTarget target(TapTarget target, int id) {
        // Every guide step uses the same colours. id is the step's place in its sequence.
        return target.dimColor(android.R.color.white)
                .outerCircleColor(R.color.colorPrimaryDark)
                .targetCircleColor(android.R.color.white)
                .transparentTarget(true)
                .textColor(android.R.color.white)
                .id(id);
    }

    private void showcase_CurrentIptvAdapter(RecyclerView recyclerView) {
        // Shows only once, and is skipped if switched off or if the list has no rows yet.
        if (SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_CURRENT_IPTV_ADAPTER, false)
                || !Guide_Model.guide_current_iptv_adapter.is_guide || recyclerView.getChildCount() == 0)
            return;
        View row = recyclerView.getChildAt(0);
        List<TapTarget> targets = new ArrayList<>();
        targets.add(target(TapTarget.forView(row.findViewById(R.id.message_container), Guide_Model.guide_current_iptv_adapter.guide_title,
                Guide_Model.guide_current_iptv_adapter.guide_description), 1));
        // The icon step comes after the row step, and only when its own guide is on.
        if (Guide_Model.guide_current_iptv_adapter_icon.is_guide)
            targets.add(target(TapTarget.forView(row.findViewById(R.id.icon_container), Guide_Model.guide_current_iptv_adapter_icon.guide_title,
                    Guide_Model.guide_current_iptv_adapter_icon.guide_description), 2));
        new TapTargetSequence(this).targets(targets).listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_CURRENT_IPTV_ADAPTER, true);
                // Both steps are marked seen together, even when the icon step was off.
                SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_CURRENT_IPTV_ADAPTER_ICON, true);
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
                // Cancelling counts as seeing the guide, so it does not show again.
                onSequenceFinish();
            }
        }).start();
    }

    private void showcase_PlaylistActions() {
        // Shown only for a selection, and only the first time; the delete flag alone decides.
        if (selected < 0 || SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_IPTV_PLAYLIST_DELETE, false))
            return;
        List<TapTarget> targets = new ArrayList<>();
        if (Guide_Model.guide_playlist_delete.is_guide)
            targets.add(target(TapTarget.forToolbarMenuItem(toolbar, R.id.action_delete, Guide_Model.guide_playlist_delete.guide_title,
                    Guide_Model.guide_playlist_delete.guide_description), 1));
        if (Guide_Model.guide_playlist_share.is_guide)
            targets.add(target(TapTarget.forToolbarMenuItem(toolbar, R.id.action_share, Guide_Model.guide_playlist_share.guide_title,
                    Guide_Model.guide_playlist_share.guide_description), 2));
        if (Guide_Model.guide_playlist_qr_code_viewer.is_guide)
            targets.add(target(TapTarget.forToolbarMenuItem(toolbar, R.id.action_qr_code, Guide_Model.guide_playlist_qr_code_viewer.guide_title,
                    Guide_Model.guide_playlist_qr_code_viewer.guide_description), 3));
        // The flags are set before the sequence starts, so the guide counts as seen even if it is
        // closed midway or has no steps.
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_IPTV_PLAYLIST_DELETE, true);
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_IPTV_PLAYLIST_SHARE, true);
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_IPTV_PLAYLIST_QR_CODE, true);
        if (!targets.isEmpty())
            new TapTargetSequence(this).targets(targets).start();
    }

    /* ------------------------------ Rows ------------------------------ */

    private class IPTVAdapter extends RecyclerView.Adapter<IPTVAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_iptv, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            IPTVModel model = iptvList.get(position);
            holder.txt_Playlist_Name.setText(model.getPlaylist_Name());
            holder.txt_Playlist_Url.setText(model.getPlaylist_Url());
            // getRelativeTimeSpanString takes milliseconds since the epoch, e.g. it shows "5
            // minutes ago".
            holder.timestamp.setText(DateUtils.getRelativeTimeSpanString(model.getTimestamp()));
            // A null or blank name leaves the icon without a letter.
            String name = model.getPlaylist_Name() == null ? "" : model.getPlaylist_Name().trim();
            holder.icon_text.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
            holder.icon_container.setBackgroundColor(model.getColor());
            // Every rebind updates the mark, and select triggers rebinds through
            // notifyDataSetChanged.
            holder.itemView.setActivated(position == selected);
            // Positions are read at tap time, since rows can move after binding.
            holder.itemView.setOnClickListener(v -> {
                // While a row is selected, taps move the selection instead of opening a playlist,
                // and tapping the selected row clears it.
                if (selected >= 0)
                    select(holder.getAdapterPosition() == selected ? -1 : holder.getAdapterPosition());
                else
                    openPlaylist(iptvList.get(holder.getAdapterPosition()));
            });
            holder.itemView.setOnLongClickListener(v -> {
                select(holder.getAdapterPosition());
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return iptvList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView txt_Playlist_Name, txt_Playlist_Url, timestamp, icon_text;
            final View icon_container;

            ViewHolder(View view) {
                super(view);
                txt_Playlist_Name = view.findViewById(R.id.txt_Playlist_Name);
                txt_Playlist_Url = view.findViewById(R.id.txt_Playlist_Url);
                timestamp = view.findViewById(R.id.timestamp);
                icon_text = view.findViewById(R.id.icon_text);
                icon_container = view.findViewById(R.id.icon_container);
            }
        }
    }
}

package com.drasanix.india.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drasanix.india.frames.ThumbListFrame;

import java.util.Vector;

/**
 * One page per channel group; the tab title is the group's name.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Public so its owner can swap the list. notifyDataSetChanged must follow, so that
     * getItemPosition runs for each page.
     */
    public Vector<ThumbListFrame> list_Fragments;

    public ViewPagerAdapter(FragmentManager fm, Context context, Vector<ThumbListFrame> list_Fragments) {
        // With this behaviour the pages get setUserVisibleHint calls as they come into and out of
        // view.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.list_Fragments = list_Fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list_Fragments.get(position);
    }

    @Override
    public int getCount() {
        return list_Fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_Fragments.get(position).TITLE;
    }

    // The list is swapped when a playlist loads: a page whose frame left the list is rebuilt, the
    // others stay.
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning the new index lets a frame that only moved keep its state.
        int position = list_Fragments.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }
}

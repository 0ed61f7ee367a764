/*
 * Filters a list of ThumbModel entries by search text for the thumb adapter. performFiltering
 * upper-cases the constraint into a one-element keyword array and keeps each top-level model for
 * which getResult is true. publishResults then replaces the adapter's thumbList with that result
 * and refreshes it. A null or empty constraint returns the full source list. Each pass searches
 * the list given to the constructor, not the previous result.
 */
package com.drasanix.india.adapter.thumb;

import android.widget.Filter;
import android.widget.Toast;

import com.drasanix.india.models.ThumbModel;

import java.util.ArrayList;
import java.util.List;

public class ThumbFilter extends Filter {
    ThumbAdapter adapter;
    /**
     * The list searched on each pass; for an empty constraint this same list object is handed to
     * the adapter.
     */
    List<ThumbModel> filterList;

    public ThumbFilter(List<ThumbModel> filterList, ThumbAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    //FILTERING OCCURS
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        //CHECK CONSTRAINT VALIDITY
        if (constraint != null && constraint.length() > 0) {
            //CHANGE TO UPPER
            String[] keywords = new String[]{constraint.toString().toUpperCase()};
            //STORE OUR FILTERED CHANNELS
            List<ThumbModel> filteredChannelModels = new ArrayList<>();

            // Only top-level models are collected, and a parent is kept whole when a nested thumb
            // matches. For example, a non-video entry whose child video is named "News 24" is kept
            // for the text "news".
            for (int i = 0; i < filterList.size(); i++) {
                //CHECK
                ThumbModel channelModel = filterList.get(i);

                if (getResult(channelModel, keywords)) {
                    filteredChannelModels.add(channelModel);
                }
            }

            results.count = filteredChannelModels.size();
            results.values = filteredChannelModels;
            // With zero matches an empty list is still published, so the adapter shows no rows;
            // the toast only informs the user.
            if(results.count==0){
                Toast.makeText(adapter.context,"No Channels Found",Toast.LENGTH_SHORT).show();
            }
        } else {
            results.count = filterList.size();
            results.values = filterList;

        }

        return results;
    }

    // A model matches when its name contains every keyword and it is a video,
    // or when any of its nested thumbs matches.
    public Boolean getResult(ThumbModel channelModel, String[] keywords) {
        Boolean result = false;
        for(int keywordCounter=0;keywordCounter<keywords.length;keywordCounter++) {
            String keyword = keywords[keywordCounter];
            // Both sides are upper-cased, so matching ignores case; a name match counts only when
            // mode equals "video".
            if ((channelModel.name.toUpperCase()).contains(keyword) && channelModel.mode.equals("video")) {
                result = true;
            } else {
                if (channelModel.thumbList != null && channelModel.thumbList.size() > 0) {
                    for (int i = 0; i < channelModel.thumbList.size(); i++) {
                        // Recursion reaches nested thumbs at any depth, and the first matching
                        // child ends the search with true.
                        result = getResult(channelModel.thumbList.get(i), keywords);
                        if (result) {
                            return true;
                        }
                    }
                }
                // performFiltering always passes one keyword, so the loop runs once; when the name
                // test fails, the result is the child search, or false if there are no children.
                break;
            }
        }

        return result;
    }


    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.thumbList= (List<ThumbModel>) results.values;
        //REFRESH
        adapter.notifyDataSetChanged();

    }
}

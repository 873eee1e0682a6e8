/*
 * Filters a favorites playlist by video title for FavoritePlaylistFragmentAdapter. The query is
 * split into words, and a video is kept only when its title contains every word, ignoring case.
 * The kept videos go into a new FavoritelistVideos, which publishResults installs as the adapter's
 * shown list before asking it to redraw. The list passed to the constructor is read and never
 * changed.
 */
package com.tordaro.masterapp.adapter.favoritelist;

import android.widget.Filter;

import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.VideoDetailModel;

public class FavoriteListFilter extends Filter{
    FavoritelistVideos filterList;
    FavoritePlaylistFragmentAdapter adapter;

    public FavoriteListFilter(FavoritelistVideos filterList, FavoritePlaylistFragmentAdapter adapter)
    {
        this.adapter=adapter;
        this.filterList=filterList;
    }


    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results=new FilterResults();
        if(constraint!=null && constraint.length()>0)
        {
            //Change To Upper
            String[] filters = constraint.toString().toUpperCase().split("\\s");

            // The new list keeps the source's playlist id, so the filtered result still names the
            // same playlist.
            FavoritelistVideos filteredPlayLists = new FavoritelistVideos(filterList.playlistId);
            for (int i=0;i<filterList.arrayList.size();i++)
            {
                VideoDetailModel item = filterList.arrayList.get(i);
                //Check that the title contains every word
                Boolean returnValue = true;
                for(Integer x =0;x<filters.length;x++) {
                    String stringToBeSearched = filters[x];
                    if (item.get_VIDEO_TITLE().toUpperCase().contains(stringToBeSearched)) {
                        returnValue = true;
                    }
                    else{
                        returnValue = false;
                        break;
                    }
                }
                if(returnValue)
                    filteredPlayLists.arrayList.add(item);
            }

            results.count=filteredPlayLists.arrayList.size();
            results.values=filteredPlayLists;
        }else
        {
            results.count=filterList.arrayList.size();
            results.values=filterList;

        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.mPlaylistVideos=(FavoritelistVideos)results.values;
        adapter.notifyDataSetChanged();
    }

}

/*
 * Filters a list of albums against a search query for an adapter. performFiltering keeps each
 * album whose name, or the name of an album nested anywhere below it, contains the query, ignoring
 * case. publishResults then hands the kept list to the adapter and asks it to redraw. The list
 * given to the constructor is only read, each query starts again from it, and an empty query
 * restores it.
 */
package com.tordaro.masterapp.adapter.albumlist;

import android.widget.Filter;

import com.tordaro.masterapp.model.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumFilter extends Filter {

  AlbumsAdapter adapter;
  List<Album> filterList;
  private Boolean result;

  public AlbumFilter(List<Album> filterList, AlbumsAdapter adapter) {
    this.adapter = adapter;
    this.filterList = filterList;
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    FilterResults results = new FilterResults();
    // A null or empty query returns the constructor's list object itself rather than a copy.
    if (constraint != null && constraint.length() > 0) {
      // the whole query is matched as a single term
      String[] filters = {constraint.toString().toUpperCase()};
      List<Album> filteredPlayLists = new ArrayList<Album>();
      for (int i = 0; i < filterList.size(); i++) {
        Album album = filterList.get(i);
        if (getResult(album, filters)) {
          filteredPlayLists.add(album);
        }
      }
      results.count = filteredPlayLists.size();
      results.values = filteredPlayLists;
    } else {
      results.count = filterList.size();
      results.values = filterList;
    }

    return results;
  }

  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    adapter.albumList = (List<Album>) results.values;
    adapter.notifyDataSetChanged();
  }

  /**
   * Both sides are upper-cased, so matching ignores case: "rock" becomes "ROCK" and matches
   * "Classic Rock". When a term misses the name, the album still counts if a recursive call finds
   * the terms in any nested album, searched depth first. So "Jazz" holding "Rock Hits" is kept.
   */
  public Boolean getResult(Album album, String[] filters) {
    Boolean result = false;
    int x = 0;
    while (x < filters.length) {
      String stringToBeSearched = filters[x];
      if (album.getName().toUpperCase().contains(stringToBeSearched)) {
        result = true;
        x++;
      } else {
        // fall back to searching the nested albums
        if (album.getAlbumList() != null && album.getAlbumList().size() > 0) {
          for (int i = 0; i < album.getAlbumList().size(); i++) {
            result = getResult(album.getAlbumList().get(i), filters);
            if (result) {
              return true;
            }
          }
        }
        return result;
      }
    }
    return result;
  }
}

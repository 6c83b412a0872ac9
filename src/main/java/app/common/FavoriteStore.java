package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.favorite.model.FavoriteItem;

public class FavoriteStore {

	public SharedPreferences preferences;
	public static MutableLiveData<Integer> favoriteCount = new MutableLiveData<>();

	public FavoriteStore(Context context) {
		preferences = context.getSharedPreferences("FavoritePreference", Context.MODE_PRIVATE);
		updateFavoriteCount();
	}

	public void saveFavorites(@Nullable List<FavoriteItem> favorites) {
		// A null list leaves the stored favorites and the count unchanged.
		if (favorites == null) {
			return;
		}

		SharedPreferences.Editor editor = preferences.edit();
		// The whole file is cleared first, so the saved set replaces the old one; duplicate ids
		// collapse into one key.
		editor.clear();

		for (FavoriteItem item : favorites) {
			Integer salePageId = item.getSalePageId();
			if (salePageId != null) {
				editor.putInt(String.valueOf(salePageId), salePageId);
			}
		}
		editor.apply();

		updateFavoriteCount();
	}

	/** The ids of the favorite sale pages, as stored (strings). */
	public Set<String> getFavoriteIds() {
		return new HashSet<>(preferences.getAll().keySet());
	}

	/** Stores one more favorite sale page. */
	public void addFavoriteId(int salePageId) {
		preferences.edit().putInt(String.valueOf(salePageId), salePageId).apply();
		updateFavoriteCount();
	}

	/** Removes one favorite sale page from the store. */
	public void removeFavoriteId(int salePageId) {
		preferences.edit().remove(String.valueOf(salePageId)).apply();
		updateFavoriteCount();
	}

	/** The shared count of favorites, for observers that hold a store. */
	public MutableLiveData<Integer> getFavoriteCount() {
		return favoriteCount;
	}

	public final void updateFavoriteCount() {
		Map<String, ?> all = preferences.getAll();

		// postValue is used so the count can be published from any thread; the count equals the
		// number of stored keys.
		favoriteCount.postValue(all.size());
	}
}

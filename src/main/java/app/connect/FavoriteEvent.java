/*
 * Value object for one favourite change: the item id, its new favourite state, and whether it
 * should also leave the favourites list. equals compares all three fields and hashCode mixes all
 * three, so equal events hash alike.
 */
package app.connect;

public final class FavoriteEvent {
    public final String favoriteId;
    public final boolean isFavorite;
    public final boolean removeFromFavoritesList;

    public FavoriteEvent(String str, boolean z, boolean z2) {
        this.favoriteId = str;
        this.isFavorite = z;
        this.removeFromFavoritesList = z2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteEvent)) {
            return false;
        }
        FavoriteEvent favoriteEvent = (FavoriteEvent) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.favoriteId, favoriteEvent.favoriteId) && this.isFavorite == favoriteEvent.isFavorite && this.removeFromFavoritesList == favoriteEvent.removeFromFavoritesList;
    }

    @Override
    public int hashCode() {
        // Combination with multiplier 31: ((id hash × 31) + isFavorite hash) × 31 +
        // removeFromFavoritesList hash; calling favoriteId.hashCode() needs a non-null id.
        return Boolean.hashCode(this.removeFromFavoritesList) + ((Boolean.hashCode(this.isFavorite) + (this.favoriteId.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return "FavoriteEvent(id=" + this.favoriteId + ", isFavorite=" + this.isFavorite + ", removeFromFavoritesList=" + this.removeFromFavoritesList + ")";
    }
}

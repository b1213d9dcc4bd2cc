/*
 * Holds one ringtone as an immutable value whose three fields are set only by the constructor.
 * Equality and hashing both cover id, title and audio link, so a Product rebuilt from stored JSON
 * matches a listed one and List.remove finds it.
 */
package app.models;

import java.util.Objects;

/**
 * One ringtone: its id, the title shown in the lists and the audio link, an asset name or an http
 * URL. Items read back from the favourites equal the listed ones by value.
 */
public class Product {
    private final int id;
    private final String title;
    private final String audioLink;

    public Product(int id, String title, String audioLink) {
        this.id = id;
        this.title = title;
        this.audioLink = audioLink;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return title;
    }

    public String getPath() {
        return audioLink;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Product)) {
            return false;
        }
        Product other = (Product) o;
        // Two null titles or links count as equal through Objects.equals, while two items that
        // share an id but differ in title are not equal.
        return id == other.id && Objects.equals(title, other.title) && Objects.equals(audioLink, other.audioLink);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, audioLink);
    }
}

/*
 * Represents a category tag with an id read from "systemName", a display name, logo, slug, type,
 * parent id and nested sub-tags read from "subSystemNames". Static validation keeps only top-level
 * tags that have a name and a slug, pruning a list in place. Equality and hashing depend on the id
 * alone, while deepEquals compares name, logo, parentId and tagType on top of it; slug and
 * subCategories are compared by neither.
 */
package de.calteto.android.data.entities;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import de.calteto.android.base.consts.TagType;

import java.util.Objects;

import java.util.Iterator;
import java.util.List;

public class TagEntity implements DataEntity {

    @SerializedName("systemName")
    private String id; //e.g. "folk-0825c8b2-69a2-11e9-b552-52543be04c81"

    @SerializedName("name")
    private String name; //e.g. "Folk"


    private TagType tagType;

    @SerializedName("logo")
    private String logo;

    @SerializedName("subSystemNames")
    private List<TagEntity> subCategories;

    /**
     * Defaults to "" so a tag whose parent is never set counts as top-level in validate.
     */
    private String parentId = "";

    @SerializedName("slug")
    private String slug;


    /**
     * TextUtils.isEmpty treats null and "" alike, so a tag passes only with a non-empty name and
     * slug and a null or empty parentId; any tag given a parent fails. The tag itself must not be
     * null.
     */
    public static boolean validate(TagEntity tag) {
        return !TextUtils.isEmpty(tag.getName())
                && TextUtils.isEmpty(tag.getParentId())
                && !TextUtils.isEmpty(tag.slug);
    }

    /**
     * The list must be non-null and support Iterator.remove; failing tags are removed in place and
     * the result is true only if any tag remains, while an empty list returns false at once.
     */
    public static boolean validateList(List<TagEntity> tags) {
        if (tags.isEmpty()) return false;

        for (Iterator<TagEntity> iterator = tags.iterator(); iterator.hasNext(); ) {
            TagEntity tag = iterator.next();
            if (!validate(tag)) {
                iterator.remove();
            }
        }
        return !tags.isEmpty();
    }

    @Override
    public boolean deepEquals(DataEntity o) {

        if (this.equals(o)) {
            TagEntity that = (TagEntity) o;

            return Objects.equals(name, that.name)
                    && Objects.equals(logo, that.logo)
                    && Objects.equals(parentId, that.parentId)
                    && tagType == that.tagType;
        } else
            return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TagEntity that = (TagEntity) o;
        return id.equals(that.id);
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSlug() {
        return slug;
    }

    public List<TagEntity> getSubCategories() {
        return subCategories;
    }

    public TagType getTagType() {
        return tagType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSubCategories(List<TagEntity> subCategories) {
        this.subCategories = subCategories;
    }

    public void setTagType(TagType tagType) {
        this.tagType = tagType;
    }

    @Override
    public String toString() {
        return "TagEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", tagType=" + tagType +
                ", logo='" + logo + '\'' +
                ", subCategories='" + subCategories + '\'' +
                ", parentId='" + parentId + '\'' +
                '}';
    }
}

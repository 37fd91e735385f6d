/*
 * Holds one highlights entry as read from JSON through Gson: a name, start and expiration dates
 * kept as raw strings, and a list of station strings. Only getters are exposed, so the values are
 * fixed once deserialized.
 */
package de.calteto.android.data.entities.firebase;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class HighlightsObject
{
    @SerializedName("name")
    private String name;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("expirationDate")
    private String expirationDate;
    @SerializedName("stations")
    private List<String> stations;


    public String getName()
    {
        return name;
    }


    public String getStartDate()
    {
        return startDate;
    }


    public String getExpirationDate()
    {
        return expirationDate;
    }


    public List<String> getStations()
    {
        return stations;
    }


    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        HighlightsObject that = (HighlightsObject) o;
        // Equality and hashCode use the name alone, so two entries with the same name but
        // different dates or stations count as equal and a HashSet keeps only the first.
        return Objects.equals(name, that.name);
    }


    @Override
    public int hashCode()
    {
        return Objects.hash(name);
    }


    @Override
    public String toString()
    {
        return "HighlightsObject{" +
                "name='" + name + '\'' +
                ", startDate='" + startDate + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", stations=" + stations +
                '}';
    }
}

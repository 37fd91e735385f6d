/*
 * Converts a buffered object and its creation time to and from a JSON string. serialize packs both
 * into a two-element list, turns that list into a JSONArray through transformOut and renders it as
 * text. deserialize parses the text, walks it back with transformIn, and reads the value at index
 * 0 and the time at index 1. The two transform methods recurse over numbers, booleans, strings,
 * null, collections, arrays and maps, and wrap any JSONException in a RuntimeException.
 */
package de.ixravan.util.android;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonSerializer implements ObjectSerializer
{
    @Override
    public String serialize( final Object obj )
    {
        // The cast means any argument other than a BufferObject fails with ClassCastException; the
        // order of the two adds fixes the indexes deserialize reads.
        final BufferObject bufferObject = (BufferObject) obj;
        final List<Object> list = new ArrayList<Object>();
        list.add( bufferObject.getObject() );
        list.add( bufferObject.getCreateTime() );

        // transformOut always turns a List into a JSONArray, so this cast holds; a payload of an
        // unsupported type throws inside transformOut instead.
        JSONArray jsonArray = (JSONArray) this.transformOut( list );
        return jsonArray instanceof JSONArray
                ? JSONArrayInstrumentation.toString( jsonArray )
                : jsonArray.toString();
    }

    @Override
    public Object deserialize( final String data )
    {
        try
        {
            // The text must parse to a top-level JSON array, or the cast fails; malformed text
            // raises JSONException, which is rethrown below as unchecked.
            final JSONArray jsonArray = (JSONArray) (new JSONTokener( data )).nextValue();
            final Object[] objects = (Object[]) this.transformIn( jsonArray );
            // Nested values come back in transformIn's shapes, so a payload stored as a List
            // returns as Object[] and a map returns as HashMap.
            return new BufferObject( objects[0], (Long) objects[1] );
        }
        catch ( final JSONException e )
        {
            throw new RuntimeException( e );
        }
    }

    public Object transformIn( final Object json )
    {
        // Scalars pass through unchanged, so numbers keep whatever Number type the JSON parser
        // produced.
        if ( json instanceof Number || json instanceof Boolean || json instanceof String )
        {
            return json;
        }
        else if ( json == JSONObject.NULL )
        {
            // The JSON null sentinel becomes Java null, mirroring transformOut.
            return null;
        }
        else if ( json instanceof JSONArray )
        {
            // Arrays become Object[] recursively; for example [1,[2,null]] becomes {1, {2, null}}.
            final JSONArray jsonArray = (JSONArray) json;
            final List<Object> list = new ArrayList<Object>();
            for ( int i = 0; i < jsonArray.length(); i++ )
            {
                try
                {
                    list.add( this.transformIn( jsonArray.get( i ) ) );
                }
                catch ( JSONException e )
                {
                    throw new RuntimeException( e );
                }
            }
            return list.toArray();
        }
        else if ( json instanceof JSONObject )
        {
            // Objects become a HashMap keyed by the JSON keys, with each value converted
            // recursively, so key order is not kept.
            final JSONObject jsonObject = (JSONObject) json;
            final Map<String, Object> map = new HashMap<String, Object>();
            final Iterator i = jsonObject.keys();
            while ( i.hasNext() )
            {
                final String key = i.next().toString();
                try
                {
                    map.put( key, this.transformIn( jsonObject.get( key ) ) );
                }
                catch ( JSONException e )
                {
                    throw new RuntimeException( e );
                }
            }
            return map;
        }
        else
        {
            // Any other parsed type is rejected rather than passed through.
            throw new RuntimeException( "unsupported class for json deserialization: " + json.getClass().getName() );
        }
    }

    public Object transformOut( final Object object )
    {
        // These are the same scalar types transformIn accepts, so scalars round-trip as
        // themselves.
        if ( object instanceof Number || object instanceof Boolean || object instanceof String )
        {
            return object;
        }
        else if ( object == null )
        {
            // Java null is written as the JSON null sentinel so it survives inside arrays and
            // objects.
            return JSONObject.NULL;
        }
        else if ( object instanceof Collection || object.getClass().isArray() )
        {
            final JSONArray jsonArray = new JSONArray();
            // Arrays are read through a cast to Object[], so they need reference-type elements;
            // collections are written in their own iteration order.
            for ( final Object o : object.getClass().isArray() ? Arrays.asList( (Object[]) object ) : (Collection<?>) object )
            {
                jsonArray.put( this.transformOut( o ) );
            }
            return jsonArray;
        }
        else if ( object instanceof Map )
        {
            final JSONObject jsonObject = new JSONObject();
            // Map keys are used directly as JSON object keys, and each value is converted
            // recursively.
            final Map<String, ?> map = (Map<String, ?>) object;
            for ( final String key : map.keySet() )
            {
                try
                {
                    jsonObject.put( key, this.transformOut( map.get( key ) ) );
                }
                catch ( JSONException e )
                {
                    throw new RuntimeException( e );
                }
            }
            return jsonObject;
        }
        else
        {
            // Any other type, such as a plain object with fields, is rejected.
            throw new RuntimeException( "unsupported class for json serialization: " + object.getClass().getName() );
        }
    }
}

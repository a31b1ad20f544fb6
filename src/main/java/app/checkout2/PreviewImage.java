/*
 * Parses an image JSON object into the SettingsHolder values map, accepting a fixed set of keys
 * and throwing SdkException on any other.
 */
package app.checkout2;

import app.exceptions.Id;
import app.exceptions.SdkException;
import app.exceptions.SettingsHolder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class PreviewImage extends SettingsHolder {
  /**
   * Keys are matched through normalizeName but stored under the raw key. __typename, src,
   * transformedSrc, originalSrc and url are read as strings with no null check. altText, width,
   * height and id store an explicit null when the JSON value is null.
   */
  public PreviewImage(JsonObject json) throws SdkException {
    for(Map.Entry entry : json.entrySet()) {
      String k = (String)entry.getKey();
      switch(normalizeName(k)) {
        case "__typename": {
          values.put(k, this.readString(k, (JsonElement)entry.getValue()));
          break;
        }
        case "src": {
          values.put(k, this.readString(k, (JsonElement)entry.getValue()));
          break;
        }
        case "altText": {
          String value = (String)null;
          if(!((JsonElement)entry.getValue()).isJsonNull())
            value = this.readString(k, (JsonElement)entry.getValue());
          values.put(k, value);
          break;
        }
        case "transformedSrc": {
          values.put(k, this.readString(k, (JsonElement)entry.getValue()));
          break;
        }
        case "originalSrc": {
          values.put(k, this.readString(k, (JsonElement)entry.getValue()));
          break;
        }
        case "width": {
          // width and height are boxed Integers so that a JSON null can be kept as null, while
          // readInt supplies the number otherwise.
          Integer value = (Integer)null;
          if(!((JsonElement)entry.getValue()).isJsonNull())
            value = this.readInt(k, (JsonElement)entry.getValue());
          values.put(k, value);
          break;
        }
        case "height": {
          Integer value = (Integer)null;
          if(!((JsonElement)entry.getValue()).isJsonNull())
            value = this.readInt(k, (JsonElement)entry.getValue());
          values.put(k, value);
          break;
        }
        case "url": {
          values.put(k, this.readString(k, (JsonElement)entry.getValue()));
          break;
        }
        case "id": {
          // A present id is wrapped in Id, as elsewhere; null stays null.
          Id value = (Id)null;
          if(!((JsonElement)entry.getValue()).isJsonNull())
            value = new Id(this.readString(k, (JsonElement)entry.getValue()));
          values.put(k, value);
          break;
        }
        default: {
          throw new SdkException(this, k, (JsonElement)entry.getValue());
        }
      }
    }
  }

  /**
   * Returns the entry stored under url, cast to String.
   */
  public final String getUrl() {
    return (String)this.get("url");
  }
}

/*
 * Parses a JSON object that carries a __typename into a node whose fields are stored in the values
 * map inherited from SettingsHolder. fromJson reads __typename first. It then either hands the
 * object to another node class or calls the selector constructor with a fixed number. The
 * constructor walks every entry once, matches the normalized key against the fields allowed for
 * that variant, converts the value with the SettingsHolder readers, and stores it under the
 * original key. Nested objects such as seo and sources are built in place with the same loop, and
 * any key a variant does not list stops parsing with an SdkException.
 */
package app.checkout2;

import app.exceptions.Id;
import app.exceptions.SdkException;
import app.exceptions.SettingsHolder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Node read from JSON; the selector picks the field set:
 * 1 Metaobject, 2 Model3d, 3 Page, 5 Video, any other value GenericFile.
 */
public final class ContentNode extends SettingsHolder implements MediaNode, CartRecord, Sourced, Typed {
  /**
   * Every variant loops over json.entrySet() and puts one map entry per key. An unlisted key
   * throws out of the constructor, so no partly filled node reaches the caller, and a query that
   * selects a new field needs a matching case here before its responses can be parsed.
   */
  public ContentNode(JsonObject json, int selection) throws SdkException {
    // fromJson passes 0 for GenericFile; 0 has no case of its own, so it is handled by the default
    // branch at the end.
    switch (selection) {
      case 1: {
        for(Map.Entry entry : json.entrySet()) {
          String k = (String)entry.getKey();
          // Matching uses normalizeName(k), but values is filled under the raw key k, so the
          // stored key is exactly the spelling found in the JSON.
          switch(normalizeName(k)) {
            case "handle": {
              // handle, __typename and type have no isJsonNull check, so a JSON null is passed
              // straight to readString instead of being stored as null.
              values.put(k, this.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            case "__typename": {
              values.put(k, this.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            case "type": {
              values.put(k, this.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            case "id": {
              // Ids are wrapped in Id instead of being kept as plain strings, in every variant.
              values.put(k, new Id(this.readString(k, (JsonElement)entry.getValue())));
              break;
            }
            case "onlineStoreUrl": {
              String value = (String)null;
              // Nullable fields store an explicit null when the JSON value is null, so the key is
              // still present in values with no value behind it.
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = this.readString(k, (JsonElement)entry.getValue());
              values.put(k, value);
              break;
            }
            case "seo": {
              // The Metaobject seo is assembled key by key into a bare MetaobjectField and accepts
              // only __typename, description and title. The Page variant instead passes its seo
              // object whole to SeoData.
              SettingsHolder value = (SettingsHolder)null;
              if(!((JsonElement)entry.getValue()).isJsonNull()) {
                JsonObject seoJson = this.readObject(k, (JsonElement)entry.getValue());
                value = new MetaobjectField();
                for(Map.Entry seoEntry : seoJson.entrySet()) {
                  String seoKey = (String)seoEntry.getKey();
                  switch(normalizeName(seoKey)) {
                    case "__typename": {
                      // Reads and writes go through the nested holder value, so a reader error is
                      // tied to that holder rather than to this node.
                      value.values.put(seoKey, value.readString(seoKey, (JsonElement)seoEntry.getValue()));
                      break;
                    }
                    case "description": {
                      MetaobjectField fieldValue = (MetaobjectField)null;
                      if(!((JsonElement)seoEntry.getValue()).isJsonNull())
                        fieldValue = new MetaobjectField(value.readObject(seoKey, (JsonElement)seoEntry.getValue()), 17);
                      value.values.put(seoKey, fieldValue);
                      break;
                    }
                    case "title": {
                      MetaobjectField fieldValue = (MetaobjectField)null;
                      if(!((JsonElement)seoEntry.getValue()).isJsonNull())
                        fieldValue = new MetaobjectField(value.readObject(seoKey, (JsonElement)seoEntry.getValue()), 17);
                      value.values.put(seoKey, fieldValue);
                      break;
                    }
                    default: {
                      // An unexpected key inside seo throws with the nested holder as context, and
                      // this aborts the whole ContentNode.
                      throw new SdkException(value, seoKey, (JsonElement)seoEntry.getValue());
                    }
                  }
                }
              }
              // When seo is JSON null, value is still null at this point and a null entry is
              // stored under the key.
              values.put(k, value);
              break;
            }
            case "updatedAt": {
              // updatedAt is required here: readString runs first, and its result then goes to
              // DateTimeAdapter.parse.
              values.put(k, DateTimeAdapter.parse(this.readString(k, (JsonElement)entry.getValue())));
              break;
            }
            case "fields": {
              List<MetaobjectField> tmpValue = new ArrayList<MetaobjectField>();
              // Elements of fields are read as objects with no null check, giving one
              // MetaobjectField per element in array order.
              for(JsonElement element : this.readArray(k, (JsonElement)entry.getValue())) {
                
                MetaobjectField value = new MetaobjectField(this.readObject(k, element), 17);
                tmpValue.add(value);
              }
              values.put(k, tmpValue);
              break;
            }
            case "field": {
              // A single field may be JSON null, unlike the elements of the fields list above.
              MetaobjectField value = (MetaobjectField)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = new MetaobjectField(this.readObject(k, (JsonElement)entry.getValue()), 17);
              values.put(k, value);
              break;
            }
            default: {
              throw new SdkException(this, k, (JsonElement)entry.getValue());
            }
          }
        }
        break;
      }
      // Model3d variant: the common media fields, plus a list of sources built inline.
      case 2: {
        for(Map.Entry entry : json.entrySet()) {
          String k = (String)entry.getKey();
          switch(normalizeName(k)) {
            case "__typename": {
              values.put(k, this.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            case "id": {
              values.put(k, new Id(this.readString(k, (JsonElement)entry.getValue())));
              break;
            }
            case "alt": {
              String value = (String)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = this.readString(k, (JsonElement)entry.getValue());
              values.put(k, value);
              break;
            }
            case "mediaContentType": {
              // The content type string is converted with MediaContentType.fromString, the same
              // way in the Model3d and Video variants.
              values.put(k, MediaContentType.fromString(this.readString(k, (JsonElement)entry.getValue())));
              break;
            }
            case "presentation": {
              MetaobjectField value = (MetaobjectField)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = new MetaobjectField(this.readObject(k, (JsonElement)entry.getValue()), 9);
              values.put(k, value);
              break;
            }
            case "sources": {
              List<SettingsHolder> tmpValue = new ArrayList<SettingsHolder>();
              for(JsonElement element : this.readArray(k, (JsonElement)entry.getValue())) {
                JsonObject sourceJson = this.readObject(k, element);
                // Each source gets a fresh MetaobjectField. It accepts only __typename, mimeType,
                // format, filesize and url, and any other key throws with the source holder as
                // context.
                SettingsHolder value = new MetaobjectField();
                for(Map.Entry sourceEntry : sourceJson.entrySet()) {
                  String sourceKey = (String)sourceEntry.getKey();
                  switch(normalizeName(sourceKey)) {
                    case "__typename": {
                      value.values.put(sourceKey, value.readString(sourceKey, (JsonElement)sourceEntry.getValue()));
                      break;
                    }
                    case "mimeType": {
                      value.values.put(sourceKey, value.readString(sourceKey, (JsonElement)sourceEntry.getValue()));
                      break;
                    }
                    case "format": {
                      value.values.put(sourceKey, value.readString(sourceKey, (JsonElement)sourceEntry.getValue()));
                      break;
                    }
                    case "filesize": {
                      // filesize is read with readInt, and all other source fields are read as
                      // strings without null checks.
                      value.values.put(sourceKey, value.readInt(sourceKey, (JsonElement)sourceEntry.getValue()));
                      break;
                    }
                    case "url": {
                      value.values.put(sourceKey, value.readString(sourceKey, (JsonElement)sourceEntry.getValue()));
                      break;
                    }
                    default: {
                      throw new SdkException(value, sourceKey, (JsonElement)sourceEntry.getValue());
                    }
                  }
                }
                // A source is added only after all its keys are read, so the list keeps the order
                // of the JSON array.
                tmpValue.add(value);
              }
              values.put(k, tmpValue);
              break;
            }
            case "previewImage": {
              PreviewImage value = (PreviewImage)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = new PreviewImage(this.readObject(k, (JsonElement)entry.getValue()));
              values.put(k, value);
              break;
            }
            default: {
              throw new SdkException(this, k, (JsonElement)entry.getValue());
            }
          }
        }
        break;
      }
      // Page variant: text fields, seo, metafields and two required timestamps.
      case 3: {
        for(Map.Entry entry : json.entrySet()) {
          String k = (String)entry.getKey();
          switch(normalizeName(k)) {
            case "handle": {
              values.put(k, this.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            case "bodySummary": {
              values.put(k, this.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            case "id": {
              values.put(k, new Id(this.readString(k, (JsonElement)entry.getValue())));
              break;
            }
            case "trackingParameters": {
              String value = (String)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = this.readString(k, (JsonElement)entry.getValue());
              values.put(k, value);
              break;
            }
            case "seo": {
              // seo is handed whole to the SeoData constructor with selector 15, rather than being
              // read key by key as in the Metaobject variant.
              SeoData value = (SeoData)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = new SeoData(this.readObject(k, (JsonElement)entry.getValue()), 15);
              values.put(k, value);
              break;
            }
            case "__typename": {
              values.put(k, this.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            case "title": {
              values.put(k, this.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            case "body": {
              values.put(k, this.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            case "onlineStoreUrl": {
              String value = (String)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = this.readString(k, (JsonElement)entry.getValue());
              values.put(k, value);
              break;
            }
            case "metafields": {
              List<Metafield> tmpValue = new ArrayList<Metafield>();
              // metafields elements may be JSON null. Each null becomes a null list entry, so the
              // list has the same length and order as the array, with gaps where there is no
              // metafield.
              for(JsonElement element : this.readArray(k, (JsonElement)entry.getValue())) {
                
                Metafield value = (Metafield)null;
                if(!element.isJsonNull())
                  value = new Metafield(this.readObject(k, element));
                tmpValue.add(value);
              }
              values.put(k, tmpValue);
              break;
            }
            case "metafield": {
              Metafield value = (Metafield)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = new Metafield(this.readObject(k, (JsonElement)entry.getValue()));
              values.put(k, value);
              break;
            }
            case "createdAt": {
              // createdAt and updatedAt are both required and parsed from strings through
              // DateTimeAdapter.parse.
              values.put(k, DateTimeAdapter.parse(this.readString(k, (JsonElement)entry.getValue())));
              break;
            }
            case "updatedAt": {
              values.put(k, DateTimeAdapter.parse(this.readString(k, (JsonElement)entry.getValue())));
              break;
            }
            default: {
              throw new SdkException(this, k, (JsonElement)entry.getValue());
            }
          }
        }
        break;
      }
      // Video variant: the same fields as Model3d, except that sources become VideoSource holders
      // with height and width instead of filesize.
      case 5: {
        for(Map.Entry entry : json.entrySet()) {
          String k = (String)entry.getKey();
          switch(normalizeName(k)) {
            case "id": {
              values.put(k, new Id(this.readString(k, (JsonElement)entry.getValue())));
              break;
            }
            case "alt": {
              String value = (String)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = this.readString(k, (JsonElement)entry.getValue());
              values.put(k, value);
              break;
            }
            case "mediaContentType": {
              values.put(k, MediaContentType.fromString(this.readString(k, (JsonElement)entry.getValue())));
              break;
            }
            case "__typename": {
              values.put(k, this.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            case "presentation": {
              MetaobjectField value = (MetaobjectField)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = new MetaobjectField(this.readObject(k, (JsonElement)entry.getValue()), 9);
              values.put(k, value);
              break;
            }
            case "sources": {
              List<SettingsHolder> tmpValue = new ArrayList<SettingsHolder>();
              for(JsonElement element : this.readArray(k, (JsonElement)entry.getValue())) {
                JsonObject sourceJson = this.readObject(k, element);
                // Video sources accept __typename, mimeType, format and url as strings, and height
                // and width as ints. A filesize key here throws, unlike in Model3d.
                SettingsHolder value = new VideoSource();
                for(Map.Entry sourceEntry : sourceJson.entrySet()) {
                  String sourceKey = (String)sourceEntry.getKey();
                  switch(normalizeName(sourceKey)) {
                    case "__typename": {
                      value.values.put(sourceKey, value.readString(sourceKey, (JsonElement)sourceEntry.getValue()));
                      break;
                    }
                    case "mimeType": {
                      value.values.put(sourceKey, value.readString(sourceKey, (JsonElement)sourceEntry.getValue()));
                      break;
                    }
                    case "format": {
                      value.values.put(sourceKey, value.readString(sourceKey, (JsonElement)sourceEntry.getValue()));
                      break;
                    }
                    case "url": {
                      value.values.put(sourceKey, value.readString(sourceKey, (JsonElement)sourceEntry.getValue()));
                      break;
                    }
                    case "height": {
                      value.values.put(sourceKey, value.readInt(sourceKey, (JsonElement)sourceEntry.getValue()));
                      break;
                    }
                    case "width": {
                      value.values.put(sourceKey, value.readInt(sourceKey, (JsonElement)sourceEntry.getValue()));
                      break;
                    }
                    default: {
                      throw new SdkException(value, sourceKey, (JsonElement)sourceEntry.getValue());
                    }
                  }
                }
                // Sources are appended in array order once each one is fully read.
                tmpValue.add(value);
              }
              values.put(k, tmpValue);
              break;
            }
            case "previewImage": {
              PreviewImage value = (PreviewImage)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = new PreviewImage(this.readObject(k, (JsonElement)entry.getValue()));
              values.put(k, value);
              break;
            }
            default: {
              throw new SdkException(this, k, (JsonElement)entry.getValue());
            }
          }
        }
        break;
      }
      // Generic file fields: only __typename and id are required. alt, url, mimeType,
      // originalFileSize and previewImage store null when the JSON value is null.
      default: {
        for(Map.Entry entry : json.entrySet()) {
          String k = (String)entry.getKey();
          switch(normalizeName(k)) {
            case "__typename": {
              values.put(k, this.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            case "id": {
              values.put(k, new Id(this.readString(k, (JsonElement)entry.getValue())));
              break;
            }
            case "alt": {
              String value = (String)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = this.readString(k, (JsonElement)entry.getValue());
              values.put(k, value);
              break;
            }
            case "url": {
              String value = (String)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = this.readString(k, (JsonElement)entry.getValue());
              values.put(k, value);
              break;
            }
            case "mimeType": {
              String value = (String)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = this.readString(k, (JsonElement)entry.getValue());
              values.put(k, value);
              break;
            }
            case "originalFileSize": {
              // originalFileSize is kept as a boxed Integer so that a JSON null can be stored as
              // null.
              Integer value = (Integer)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = this.readInt(k, (JsonElement)entry.getValue());
              values.put(k, value);
              break;
            }
            case "previewImage": {
              PreviewImage value = (PreviewImage)null;
              if(!((JsonElement)entry.getValue()).isJsonNull())
                value = new PreviewImage(this.readObject(k, (JsonElement)entry.getValue()));
              values.put(k, value);
              break;
            }
            default: {
              throw new SdkException(this, k, (JsonElement)entry.getValue());
            }
          }
        }
        break;
      }
    }
  }

  /**
   * Leaves values empty; the fallback branch of fromJson fills it directly.
   */
  public ContentNode() {
    // Only for generic type.
  }


  /**
   * Dispatches on __typename. ProductVariant, MediaImage, Collection and Product go to their own
   * classes, while Model3d, Metaobject, Video, GenericFile and Page go to the selector
   * constructor. The object must hold __typename as a JSON primitive, since getAsJsonPrimitive
   * gives null for a missing member and getAsString is then called on it.
   */
  public static MediaNode fromJson(JsonObject json) throws SdkException {
    switch(json.getAsJsonPrimitive("__typename").getAsString()) {
      case "ProductVariant": {
        return new ProductVariant(json);
      }
      case "Model3d": {
        return new ContentNode(json, 2);
      }
      case "MediaImage": {
        return new MediaImage(json);
      }
      case "Collection": {
        return new Collection2(json);
      }
      case "Metaobject": {
        return new ContentNode(json, 1);
      }
      case "Video": {
        return new ContentNode(json, 5);
      }
      case "Product": {
        return new Product(json);
      }
      case "GenericFile": {
        // GenericFile maps to selector 0, which the constructor handles in its default branch.
        return new ContentNode(json, 0);
      }
      case "Page": {
        return new ContentNode(json, 3);
      }
      // Any other type name still yields a ContentNode, but one that accepts only __typename. For
      // example, {"__typename":"Blog"} gives a node holding that single entry, while the same
      // object with an id key throws SdkException.
      default: {
        ContentNode instance = new ContentNode();
        for(Map.Entry entry : json.entrySet()) {
          String k = (String)entry.getKey();
          switch(normalizeName(k)) {
            case "__typename": {
              instance.values.put(k, instance.readString(k, (JsonElement)entry.getValue()));
              break;
            }
            default:{
              // The half-built instance is passed to the exception as context and is not returned.
              throw new SdkException(instance, k, (JsonElement)entry.getValue());
            }
          }
        }
        return instance;
      }
    }
  }
}

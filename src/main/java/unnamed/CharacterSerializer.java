/*
 * fastjson codec for Character values. Reading parses the next JSON value and casts it to a char
 * through TypeUtils, and writing emits the character as a JSON string. A single shared INSTANCE is
 * exposed for registration.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;

public class CharacterSerializer
  implements ObjectSerializer, ObjectDeserializer
{
  public static final CharacterSerializer INSTANCE = new CharacterSerializer();

  @Override
  @SuppressWarnings("unchecked")
  public <T> T deserialze(DefaultJSONParser jsonReader, Type type, Object instance) {
    Object value = jsonReader.parse();
    // A JSON null maps to a null result rather than a character.
    if (value == null) {
      return null;
    }
    value = TypeUtils.castToChar(value);
    return (T)value;
  }

  @Override
  public void write(JSONSerializer writer, Object data, Object context, Type type, int flag)
    throws IOException
  {
    SerializeWriter jsonStringWriter = writer.out;
    Character character = (Character)data;

    // A null Character is written as the empty string, not as JSON null.
    if (character == null) {
      jsonStringWriter.writeString("");
      return;
    }
    // Character code 0 is written through the NUL string literal.
    if (character.charValue() == 0) {
      jsonStringWriter.writeString("\000");
    }
    else
      jsonStringWriter.writeString(character.toString());
  }

  @Override
  public int getFastMatchToken()
  {
    return 4;
  }
}

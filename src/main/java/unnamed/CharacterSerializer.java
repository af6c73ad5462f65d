package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class CharacterSerializer
  implements JsonSerializer, JsonTypeAdapter
{
  public static final CharacterSerializer INSTANCE = new CharacterSerializer();

  @Override
  @SuppressWarnings("unchecked")
  public <T> T deserialize(JsonReader jsonReader, Type type, Object instance) {
    Object value = jsonReader.parse();
    // A JSON null gives null; any other value goes through castToChar.
    if (value == null) {
      return null;
    }
    value = ObjectUnwrapper.castToChar(value);
    return (T)value;
  }

  @Override
  public void write(JsonWriter writer, Object data, Object context, Type type, int flag)
    throws IOException
  {
    JsonStringWriter jsonStringWriter = writer.out;
    Character character = (Character)data;

    // A null Character is written as an empty string, not as JSON null.
    if (character == null) {
      jsonStringWriter.writeString("");
      return;
    }
    // The zero char is written as an explicit NUL escape string.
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

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.serializer.JSONSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CodecsTest {

    @Test
    public void sqlBuilderStatementsRunOnSqliteWithTheirParameters() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (id INTEGER, kind TEXT, name TEXT)");
        String insert = SqlBuilder.buildInsert("INSERT INTO ", "t", new String[]{"id", "kind", "name"});
        assertEquals("INSERT INTO \"t\" (\"id\",\"kind\",\"name\") VALUES (?,?,?)", insert);
        db.execSQL(insert, new Object[]{1, "a", "x"});
        db.execSQL(insert, new Object[]{1, "b", "y"});
        db.execSQL(insert, new Object[]{2, "a", "w"});
        String update = SqlBuilder.buildUpdate("t", new String[]{"name"}, new String[]{"id", "kind"});
        assertEquals("UPDATE \"t\" SET \"name\"=? WHERE \"t\".\"id\"=? AND \"t\".\"kind\"=?", update);
        db.execSQL(update, new Object[]{"z", 1, "b"});
        db.execSQL(SqlBuilder.buildDelete("t", new String[]{"id", "kind"}), new Object[]{1, "a"});
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = db.rawQuery("SELECT id, kind, name FROM t ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getInt(0)).append(cursor.getString(1)).append(cursor.getString(2)).append(' ');
            }
        }
        assertEquals("1bz 2aw ", rows.toString());
        db.execSQL(SqlBuilder.buildDelete("t", null));
        assertEquals(0, db.compileStatement("SELECT count(*) FROM t").simpleQueryForLong());
    }

    @Test
    public void characterCodecWritesAndReadsItsValues() throws IOException {
        JSONSerializer writer = new JSONSerializer();
        CharacterSerializer.INSTANCE.write(writer, null, null, Character.class, 0);
        CharacterSerializer.INSTANCE.write(writer, 'x', null, Character.class, 0);
        CharacterSerializer.INSTANCE.write(writer, '\0', null, Character.class, 0);
        assertEquals("\"\"\"x\"\"\\u0000\"", writer.out.toString());
        assertNull(CharacterSerializer.INSTANCE.deserialze(new DefaultJSONParser("null"), Character.class, null));
        assertEquals(Character.valueOf('y'), CharacterSerializer.INSTANCE.<Character>deserialze(new DefaultJSONParser("\"y\""), Character.class, null));
    }
}

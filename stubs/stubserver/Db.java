/*
 * Part of the server stand-in (see StubServer): its records, held in memory as JSON objects by table,
 * loaded from the seed data files stubs/stubserver/seed/*.json (or the folder named by -Dshbhhr.seed);
 * a table that stands in several files gets the rows of each. The seed's dates are written as of December 2026
 * and move at load by the whole months since then, so that "this month" and the months before keep their records;
 * a seed text may also hold {d-N} (the day N days ago, yyyy-MM-dd) or {m-N} (the month N months ago, yyyy-MM).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Db {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    static Db load() throws IOException {
        Db db = new Db();
        String dir = System.getProperty("shbhhr.seed", "stubs/stubserver/seed");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(dir), "*.json")) {
            for (Path file : files) {
                try (Reader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
                    JsonObject seed = new JsonParser().parse(in).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                        for (JsonElement row : e.getValue().getAsJsonArray()) {
                            for (Map.Entry<String, JsonElement> f : row.getAsJsonObject().entrySet()) {
                                if (f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isString()) {
                                    f.setValue(new JsonPrimitive(dated(f.getValue().getAsString())));
                                }
                            }
                            db.table(e.getKey()).add(row.getAsJsonObject());
                        }
                    }
                }
            }
        }
        return db;
    }

    private static final YearMonth SEED_MONTH = YearMonth.of(2026, 12);
    private static final Pattern DATE = Pattern.compile("(\\d{4}-\\d{2})(-\\d{2})?( \\d{2}:\\d{2}(:\\d{2})?)?");
    private static final Pattern TOKEN = Pattern.compile("\\{([dm])(-?\\d+)\\}");

    /** A seed date (yyyy-MM or yyyy-MM-dd, maybe with a time, or a text with a token) as the load gives it; any other text as it is. */
    public static String dated(String seed) {
        Matcher t = TOKEN.matcher(seed);
        if (t.find()) {
            int n = Integer.parseInt(t.group(2));
            return seed.replace(t.group(), "d".equals(t.group(1)) ? LocalDate.now().plusDays(n).toString()
                    : YearMonth.now().plusMonths(n).toString());
        }
        Matcher m = DATE.matcher(seed);
        if (!m.matches()) {
            return seed;
        }
        long months = SEED_MONTH.until(YearMonth.now(), ChronoUnit.MONTHS);
        String time = m.group(3) == null ? "" : m.group(3);
        if (m.group(2) == null) {
            return YearMonth.parse(m.group(1)).plusMonths(months) + time;
        }
        return LocalDate.parse(m.group(1) + m.group(2)).plusMonths(months) + time;
    }

    /** All rows of a table (an empty, writable list for a table the seed lacks). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The rows whose field equals value. */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field equals value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    public static double num(JsonObject row, String field) {
        String v = str(row, field);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Copies the rows into a JSON array. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row.deepCopy());
        }
        return a;
    }
}

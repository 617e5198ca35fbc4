// Stand-in of the app's school backend (API, image server, video pages, fir.im check) for local runs and tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * In-memory state seeded from stub-seed.json (on the classpath). API replies carry the envelope
 * {return_code, error_code, error_msg}: "0" is success, "1" failure with the error code.
 */
public class StubServer {
    static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    static final byte[] APK = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final JsonObject db;
    /**
     * Bytes served by image(), keyed by name: the MD5 hex of an upload, or a seed image name once
     * it has been drawn. image() checks this map first, so an entry here wins over a seed colour
     * of the same name.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * One counter serves the new moment, thumbup and comment ids. Each use pre-increments it, so
     * the first new id of any kind ends in 1001, and no two ids made in one run share a number.
     */
    private int seq = 1000;

    private StubServer(int port) throws IOException {
        // If stub-seed.json is not on the classpath, this is null and the reader on the next line
        // throws, so the server never starts.
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stub-seed.json");
        db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        // Seed moments get the same defaults as created ones before any request is served. fill()
        // looks up users and teachers, so those arrays must already be in the seed.
        for (JsonElement m : db.getAsJsonArray("moments")) fill(m.getAsJsonObject());
        // Binds to loopback only. Port 0 picks a free port, and baseUrl() then reports the real
        // one.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single handler takes every path; route() dispatches on method and path together.
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Returns a server that is already listening; call stop() to release the port.
     */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        // A delay of 0 closes the listener without waiting for exchanges still in progress.
        http.stop(0);
    }

    public String baseUrl() {
        // Every URL the server hands out (endpoints, video links, install_url) is built from this,
        // so they all carry the port actually bound.
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The live state (seed layout); tests may read or change it. */
    public JsonObject data() {
        // Returns the live object, not a copy, so edits show up in the next request.
        return db;
    }

    public static void main(String[] args) throws Exception {
        // The port comes from the stub.port system property. Integer.getInteger falls back to 8765
        // when that property is missing or not a number.
        StubServer s = start(Integer.getInteger("stub.port", 8765));
        System.out.println("stub server at " + s.baseUrl());
        // Joining the current thread never returns, so main blocks until the process is killed.
        Thread.currentThread().join();
    }

    /**
     * Synchronized, so only one exchange at a time reads or changes db, files and seq.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            // The route key is "METHOD path", e.g. "GET /sb/login"; query() decodes the raw query
            // string.
            route(ex, ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes a 500 whose body holds the exception's toString().
            send(ex, 500, "application/json", "{\"error\":\"" + e + "\"}");
        } finally {
            // Runs on every path, including errors, so the exchange is always ended.
            ex.close();
        }
    }

    /**
     * The order of branches matters: config_info and login are matched before the /sb/ prefix
     * check, because they must work without access_token headers.
     */
    private void route(HttpExchange ex, String r, Map<String, String> q) throws Exception {
        String base = baseUrl();
        if (r.equals("GET /sb/common/config_info")) {
            JsonObject env = new JsonObject();
            // Every service endpoint in the config points back to this server, so the app's API,
            // CMS, image and statics requests all land here.
            for (String k : new String[]{"api", "teacher_cms", "parent_cms", "zimg_download", "school_statics", "teacher_czda", "parent_czda"})
                env.addProperty(k + "_endpoint", base);
            env.addProperty("zimg_upload_endpoint", base + "/upload");
            JsonObject d = new JsonObject();
            d.add("env_configs", env);
            d.add("switch_configs", gson.toJsonTree(map("bugtags_switcher", "0")));
            d.add("feature_flags", new JsonObject());
            // The fir token comes from the seed, so the version check the app runs with it passes
            // the token test in /fir/latest.
            d.add("thirdpartySecretsConfigEntity", gson.toJsonTree(map("fir_im_token", str(db.getAsJsonObject("fir"), "api_token"), "bug_tags_key", "")));
            ok(ex, "data", d);
        } else if (r.equals("GET /sb/login")) {
            // The username is matched against each user's phone field.
            JsonObject u = find(db.getAsJsonArray("users"), "phone", q.get("username"));
            // Errors here go out as HTTP 200 with return_code "1", the same envelope the app reads
            // for success.
            if (u == null) fail(ex, "10100001", "用户不存在");
            else if (!str(u, "password").equals(q.get("password"))) fail(ex, "10100002", "用户名或密码错误");
            else ok(ex, "access_token", u.get("access_token"), "current_user_id", u.get("user_id"));
        } else if (r.startsWith("GET /sb/") || r.startsWith("PUT /sb/") || r.startsWith("POST /sb/") || r.startsWith("DELETE /sb/")) {
            // user() returns a user only when both the access_token and current_user_id headers
            // match the same entry.
            JsonObject u = user(ex);
            if (u == null) fail(ex, "10100007", "登录已失效，请重新登录");
            else api(ex, r, q, u, base);
        } else if (r.equals("POST /upload")) {
            byte[] b = readAll(ex.getRequestBody());
            // An empty body is refused in the image server's own reply format, not the API
            // envelope.
            if (b.length == 0) {
                sendJson(ex, 200, gson.toJsonTree(map("ret", false, "error", map("code", 1, "message", "empty file"))));
                return;
            }
            StringBuilder md5 = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits (byte -1 gives "ff"), so the key
            // is 32 characters long.
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) md5.append(String.format("%02x", x));
            // Uploads are keyed by content, so the same bytes uploaded twice share one entry. GET
            // /<md5> then returns them through the image branch.
            files.put(md5.toString(), b);
            sendJson(ex, 200, gson.toJsonTree(map("ret", true, "info", map("md5", md5.toString(), "size", b.length))));
        } else if (r.equals("GET /video/page")) {
            // Each camera link calls playVideo on a JavaScript object named jsInterface, passing
            // the stream URL and camera name. It then returns false, so the page itself does not
            // navigate.
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>视频监控</title></head><body><ul>");
            for (JsonElement c : db.getAsJsonArray("cameras")) {
                String url = base + "/video/stream/" + str(c.getAsJsonObject(), "id") + ".mp4", name = str(c.getAsJsonObject(), "name");
                h.append("<li><a href=\"#\" onclick=\"jsInterface.playVideo('").append(url).append("','").append(name)
                        .append("');return false;\">").append(name).append("</a></li>");
            }
            send(ex, 200, "text/html; charset=utf-8", h.append("</ul></body></html>").toString());
        } else if (r.startsWith("GET /video/stream/") && find(db.getAsJsonArray("cameras"), "id", r.substring(18).replace(".mp4", "")) != null) {
            send(ex, 200, "video/mp4", MP4);
        } else if (r.equals("GET /fir/latest")) {
            JsonObject f = db.getAsJsonObject("fir");
            // The token is checked before bundle_id, so a wrong token gives 401 even when
            // bundle_id is also wrong.
            if (!str(f, "api_token").equals(q.get("api_token"))) {
                sendJson(ex, 401, gson.toJsonTree(map("code", 100020, "errors", map("exception", new String[]{"api_token not found"}))));
            } else if (!str(f, "bundle_id").equals(q.get("bundle_id"))) {
                sendJson(ex, 404, gson.toJsonTree(map("code", 100010, "errors", map("exception", new String[]{"app not found"}))));
            } else {
                // install_url points at /fir/app.apk on this server, which answers with the fixed
                // APK bytes.
                sendJson(ex, 200, gson.toJsonTree(map("version", f.get("version"), "versionShort", f.get("versionShort"),
                        "changelog", f.get("changelog"), "install_url", base + "/fir/app.apk")));
            }
        } else if (r.equals("GET /fir/app.apk")) {
            send(ex, 200, "application/vnd.android.package-archive", APK);
        } else if (r.startsWith("GET /") && image(r.substring(5)) != null) {
            send(ex, 200, "image/png", image(r.substring(5)));
        } else {
            sendJson(ex, 404, gson.toJsonTree(map("error", "not found: " + r)));
        }
    }

    /** Endpoints for a signed-in user (access_token and current_user_id headers). */
    private void api(HttpExchange ex, String r, Map<String, String> q, JsonObject u, String base) throws Exception {
        // From here on, the caller is the signed-in user u.
        String uid = str(u, "user_id");
        JsonArray moments = db.getAsJsonArray("moments");
        if (r.equals("GET /sb/common/leaders_info")) {
            JsonArray schools = new JsonArray();
            // Schools is empty when the seed has no school.
            if (db.has("school")) schools.add(db.get("school"));
            ok(ex, "data", gson.toJsonTree(map("user_id", uid, "user_display_name", u.get("user_display_name"),
                    "user_avatar", u.get("user_avatar"), "phone", u.get("phone"), "schools", schools)));
        } else if (r.equals("GET /sb/common/school_students")) {
            // Works on a deep copy, so adding class_id to each student does not change the stored
            // classes.
            JsonArray a = db.getAsJsonArray("classes").deepCopy();
            for (JsonElement c : a)
                for (JsonElement s : c.getAsJsonObject().getAsJsonArray("students"))
                    s.getAsJsonObject().add("class_id", c.getAsJsonObject().get("class_id"));
            ok(ex, "data", a);
        } else if (r.equals("GET /sb/common/school_teachers")) {
            ok(ex, "data", db.get("teachers"));
        } else if (r.equals("GET /sb/common/video_url")) {
            // The URL is an empty string when no cameras are seeded.
            ok(ex, "data", gson.toJsonTree(map("url", db.getAsJsonArray("cameras").size() == 0 ? "" : base + "/video/page")));
        } else if (r.equals("POST /sb/common/password")) {
            JsonObject b = body(ex);
            // A missing field reads as "", and "" only matches a stored password that is empty.
            String old = str(b, "password"), nw = str(b, "passwordNew");
            // These three replies use numeric codes, unlike ok() and fail(), which send them as
            // strings.
            if (!old.equals(str(u, "password")))
                sendJson(ex, 200, gson.toJsonTree(map("return_code", 1, "error_code", 10120001, "error_msg", "原密码错误")));
            else if (!nw.matches("[A-Za-z0-9]{6,12}") || nw.equals(old))
                sendJson(ex, 200, gson.toJsonTree(map("return_code", 1, "error_code", 10120002, "error_msg", "新密码不符合要求")));
            else {
                // The change is made to the stored user, so the next login needs the new password.
                u.addProperty("password", nw);
                sendJson(ex, 200, gson.toJsonTree(map("return_code", 0, "error_code", 0, "error_msg", "")));
            }
        } else if (r.equals("POST /sb/common/student/avatar")) {
            // Sets the caller's own user_avatar; a missing avatar field stores "".
            u.addProperty("user_avatar", str(body(ex), "avatar"));
            ok(ex);
        } else if (r.equals("GET /sb/moments")) {
            listMoments(ex, q, uid);
        } else if (r.equals("PUT /sb/moments")) {
            JsonObject b = body(ex);
            if (find(db.getAsJsonArray("classes"), "class_id", str(b, "class_id")) == null) {
                fail(ex, "1", "班级不存在");
                return;
            }
            JsonObject m = new JsonObject();
            long pos = 0;
            // The new pos is one above the highest pos over all moments, not per class: with
            // existing positions 5 and 9 it is 10, and with no moments it is 1.
            for (JsonElement e : moments) pos = Math.max(pos, e.getAsJsonObject().get("pos").getAsLong());
            m.addProperty("moment_id", "m" + (++seq));
            m.add("class_id", b.get("class_id"));
            m.addProperty("creator_id", uid);
            // A role that is missing or not numeric gives 1.
            m.addProperty("creator_role", num(str(u, "role"), 1));
            m.addProperty("label_type", b.has("label_type") ? b.get("label_type").getAsInt() : 0);
            m.addProperty("resource_type", b.has("resource_type") ? b.get("resource_type").getAsInt() : 0);
            m.addProperty("pos", pos + 1);
            m.addProperty("created_at", System.currentTimeMillis());
            m.addProperty("content", str(b, "content"));
            if (b.has("images")) m.add("images", b.get("images"));
            // fill() adds the creator's name and avatar and the empty arrays that view() and the
            // thumbup, comment and receipt endpoints read.
            moments.add(fill(m));
            ok(ex, "moment_id", m.get("moment_id"), "pos", m.get("pos"), "created_at", m.get("created_at"));
        } else {
            // GET and DELETE take moment_id from the query; PUT and POST take it from the body.
            JsonObject b = r.startsWith("GET ") || r.startsWith("DELETE ") ? gson.toJsonTree(q).getAsJsonObject() : body(ex);
            JsonObject m = find(moments, "moment_id", str(b, "moment_id"));
            if (m == null) {
                fail(ex, "1", "该动态不存在或已删除");
            } else if (r.equals("DELETE /sb/moments")) {
                moments.remove(m);
                ok(ex);
            } else if (r.equals("GET /sb/moments/findOne")) {
                ok(ex, "data", view(m, uid));
            } else if (r.equals("PUT /sb/moments/thumbups")) {
                // A user thumbs up a moment at most once: a repeat returns the existing thumbup
                // and adds nothing.
                JsonObject t = find(m.getAsJsonArray("thumbups"), "user_id", uid);
                if (t == null) {
                    t = gson.toJsonTree(map("thumbup_id", "th" + (++seq), "user_id", uid, "user_display_name", u.get("user_display_name"),
                            "user_avatar", str(u, "user_avatar"), "created_at", System.currentTimeMillis())).getAsJsonObject();
                    m.getAsJsonArray("thumbups").add(t);
                }
                // With a single JsonObject, ok() merges its fields into the envelope.
                ok(ex, t);
            } else if (r.equals("PUT /sb/moments/comments")) {
                JsonObject c = gson.toJsonTree(map("comment_id", "cm" + (++seq), "user_id", uid, "user_display_name", u.get("user_display_name"),
                        "user_avatar", str(u, "user_avatar"), "created_at", System.currentTimeMillis(), "reply_to_user_id", str(b, "reply_to_user_id"),
                        "reply_to_user_display_name", str(b, "reply_to_user_display_name"), "reply_to_user_avatar", str(b, "reply_to_user_avatar"),
                        "content", str(b, "content"))).getAsJsonObject();
                m.getAsJsonArray("comments").add(c);
                ok(ex, c);
            } else if (r.equals("GET /sb/moments/receipts")) {
                JsonArray unreaders = new JsonArray();
                for (String s : unreaders(m)) unreaders.add(s);
                ok(ex, "data", gson.toJsonTree(map("readers", m.get("readers"), "unreaders", unreaders)));
            } else if (r.equals("POST /sb/moments/receipts")) {
                // Each listed student who is still unread moves into readers with a confirm_time.
                // Students who have already read, or are not in the class, are skipped.
                Set<String> unread = unreaders(m);
                if (b.has("students"))
                    for (JsonElement s : b.getAsJsonArray("students"))
                        if (unread.remove(s.getAsString()))
                            m.getAsJsonArray("readers").add(gson.toJsonTree(map("student_id", s.getAsString(), "confirm_time", System.currentTimeMillis())));
                // The caller is appended on every call, even when already present; view() only
                // checks whether the id appears.
                m.getAsJsonArray("read_by").add(uid);
                ok(ex);
            } else if (r.equals("PUT /sb/moments/receipts/push")) {
                // Nothing is pushed; the reply only gives how many students have not yet read the
                // moment.
                ok(ex, "count", unreaders(m).size());
            } else {
                sendJson(ex, 404, gson.toJsonTree(map("error", "not found: " + r)));
            }
        }
    }

    /**
     * {moments:{add, update, del}}: min_pos pages back (pos below it); else add holds moments newer than
     * max_pos that the client lacks, update the held ids (ids) that still exist, del the held ids gone.
     */
    private void listMoments(HttpExchange ex, Map<String, String> q, String uid) throws IOException {
        String cls = q.get("class_id");
        // The class filter applies only when class_id names an existing class; otherwise moments
        // of all classes are listed.
        boolean byClass = find(db.getAsJsonArray("classes"), "class_id", cls) != null;
        // label_type 0 (also the value when it is missing or not numeric) matches every label;
        // count defaults to 20.
        int label = num(q.get("label_type"), 0), count = num(q.get("count"), 20);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("moments")) {
            JsonObject m = e.getAsJsonObject();
            if ((!byClass || cls.equals(str(m, "class_id"))) && (label == 0 || label == m.get("label_type").getAsInt())) list.add(m);
        }
        // Sorted by pos, highest first, so add lists the newest moments first.
        list.sort((a, b) -> Long.compare(b.get("pos").getAsLong(), a.get("pos").getAsLong()));
        Set<String> ids = new LinkedHashSet<>();
        // ids is read only when its value starts with "["; any other value is ignored.
        if (q.get("ids") != null && q.get("ids").startsWith("["))
            for (JsonElement e : new JsonParser().parse(q.get("ids")).getAsJsonArray()) ids.add(e.getAsString());
        JsonArray add = new JsonArray(), update = new JsonArray(), del = new JsonArray();
        long min = num(q.get("min_pos"), -1), max = num(q.get("max_pos"), -1);
        for (JsonObject m : list) {
            long pos = m.get("pos").getAsLong();
            // Trace with positions 9, 7, 5 and 3 and count 2: min_pos=6 gives [5, 3]. With no
            // min_pos, max_pos=5 and ids holding the moment at 7, the result is [9].
            if (add.size() < count && (min >= 0 ? pos < min : pos > max && !ids.contains(str(m, "moment_id")))) add.add(view(m, uid));
        }
        // Paging back fills only add. Otherwise each held id is looked up among all moments,
        // whatever the class or label filter.
        if (min < 0) {
            for (String id : ids) {
                JsonObject m = find(db.getAsJsonArray("moments"), "moment_id", id);
                if (m == null) del.add(id);
                else update.add(view(m, uid));
            }
        }
        ok(ex, "moments", gson.toJsonTree(map("add", add, "update", update, "del", del)));
    }

    /** A moment as the app reads it: stored fields plus the counts and flags for this user. */
    private JsonObject view(JsonObject m, String uid) {
        // Works on a deep copy, so removing readers and read_by leaves the stored moment intact.
        JsonObject v = m.deepCopy();
        v.remove("readers");
        v.remove("read_by");
        // label_type 2 is the only case that carries reader counts and an already_read of "1" or
        // "0". Every other label gets counts of 0 and already_read "-1".
        boolean notice = m.get("label_type").getAsInt() == 2;
        boolean read = false;
        for (JsonElement e : m.getAsJsonArray("read_by")) read |= e.getAsString().equals(uid);
        // Needs a school object in the seed: without one, getAsJsonObject gives null and this line
        // throws, making the request a 500.
        v.add("school_id", db.getAsJsonObject("school").get("school_id"));
        v.addProperty("readers_count", notice ? m.getAsJsonArray("readers").size() : 0);
        v.addProperty("unreaders_count", notice ? unreaders(m).size() : 0);
        v.addProperty("already_read", notice ? (read ? "1" : "0") : "-1");
        v.addProperty("already_thumbup", find(m.getAsJsonArray("thumbups"), "user_id", uid) != null ? 1 : 0);
        v.addProperty("already_sent_gift", 0);
        v.addProperty("is_owner", uid.equals(str(m, "creator_id")) ? 1 : 0);
        return v;
    }

    /** Defaults for a stored moment; the creator's name and avatar come from the users and teachers. */
    private JsonObject fill(JsonObject m) {
        // Users are searched before teachers, so a user entry wins when both share an id.
        JsonObject c = find(db.getAsJsonArray("users"), "user_id", str(m, "creator_id"));
        if (c == null) c = find(db.getAsJsonArray("teachers"), "user_id", str(m, "creator_id"));
        m.addProperty("creator_display_name", c == null ? "" : str(c, "user_display_name"));
        m.addProperty("creator_avatar", c == null ? "" : str(c, "user_avatar"));
        // A role already present is kept. Otherwise the creator's role is used, and a creator with
        // no role (or no creator at all) gives 2.
        if (!m.has("creator_role")) m.addProperty("creator_role", c != null && c.has("role") ? num(str(c, "role"), 1) : 2);
        if (!m.has("resource_type")) m.addProperty("resource_type", 0);
        if (!m.has("relation_obj")) m.add("relation_obj", gson.toJsonTree(map("type", "0")));
        if (!m.has("video")) m.add("video", new JsonObject());
        // Ensures these arrays exist, so later getAsJsonArray calls on the moment do not get null.
        for (String k : new String[]{"images", "comments", "thumbups", "gifts", "readers", "read_by"})
            if (!m.has(k)) m.add(k, new JsonArray());
        return m;
    }

    private Set<String> unreaders(JsonObject m) {
        Set<String> s = new LinkedHashSet<>();
        // The moment's class must exist in db; PUT /sb/moments checks this for new moments.
        JsonObject c = find(db.getAsJsonArray("classes"), "class_id", str(m, "class_id"));
        // Gives the class's students minus the readers, in class order. With students a, b and c
        // and reader b, the result is [a, c].
        for (JsonElement e : c.getAsJsonArray("students")) s.add(str(e.getAsJsonObject(), "user_id"));
        for (JsonElement e : m.getAsJsonArray("readers")) s.remove(str(e.getAsJsonObject(), "student_id"));
        return s;
    }

    private JsonObject user(HttpExchange ex) {
        // A missing header gives null, which equals no stored token, so the result is null.
        JsonObject u = find(db.getAsJsonArray("users"), "access_token", ex.getRequestHeaders().getFirst("access_token"));
        return u != null && str(u, "user_id").equals(ex.getRequestHeaders().getFirst("current_user_id")) ? u : null;
    }

    /** Uploaded bytes, or a seed image drawn as a solid PNG of its colour. */
    private byte[] image(String name) throws IOException {
        // A seed image is drawn only once and then served from files.
        if (!files.containsKey(name) && db.getAsJsonObject("images").has(name)) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            // Color.decode accepts forms such as "#RRGGBB" or "0x..."; anything else throws, and
            // handle() turns that into a 500.
            int rgb = Color.decode(db.getAsJsonObject("images").get(name).getAsString()).getRGB();
            // i % 64 is the column and i / 64 the row, so i = 65 paints pixel (1, 1).
            for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            files.put(name, out.toByteArray());
        }
        return files.get(name);
    }

    /** A JSON body, or a form body with each field as a string (images and notice_list, JSON text, as arrays). */
    private JsonObject body(HttpExchange ex) throws IOException {
        String s = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // A body that is not form-encoded is parsed as JSON: blank gives an empty object, and a
        // JSON value that is not an object throws.
        if (type == null || !type.startsWith("application/x-www-form-urlencoded"))
            return s.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(s).getAsJsonObject();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : query(s).entrySet())
            o.add(e.getKey(), e.getKey().matches("images|notice_list") ? new JsonParser().parse(e.getValue()) : gson.toJsonTree(e.getValue()));
        return o;
    }

    /** Query or form fields; a repeated name keeps its first value. */
    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null && !raw.isEmpty())
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8");
                // A repeated name keeps its first value: "a=1&a=2" gives a = "1", and "flag" with
                // no '=' gives "". URLDecoder also turns '+' into a space.
                if (!q.containsKey(k)) q.put(k, i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        return q;
    }

    private void ok(HttpExchange ex, Object... kv) throws IOException {
        // The codes are sent as the strings "0", matching fail()'s "1".
        JsonObject o = gson.toJsonTree(map("return_code", "0", "error_code", "0", "error_msg", "")).getAsJsonObject();
        // A one-argument call merges that object's fields into the envelope, and a field of the
        // same name replaces the envelope's. The pair loop below does not run when kv has length
        // 1.
        if (kv.length == 1) for (Map.Entry<String, JsonElement> e : ((JsonObject) kv[0]).entrySet()) o.add(e.getKey(), e.getValue());
        // Arguments are taken as name/value pairs; an odd trailing value is ignored.
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        sendJson(ex, 200, o);
    }

    private void fail(HttpExchange ex, String code, String msg) throws IOException {
        sendJson(ex, 200, gson.toJsonTree(map("return_code", "1", "error_code", code, "error_msg", msg)));
    }

    private void sendJson(HttpExchange ex, int status, JsonElement e) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(e));
    }

    private static void send(HttpExchange ex, int status, String type, String s) throws IOException {
        send(ex, status, type, s.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpExchange there is no body, while 0 would mean a chunked body.
        // This is why an empty array maps to -1.
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        // try-with-resources closes the response body stream, which completes the reply.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The loop stops when read returns -1 at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a)
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String key) {
        // A missing key or a JSON null gives "", and a number gives its text.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(String s, int def) {
        try {
            // null, "" or "12abc" all throw, and each falls back to def.
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        // A LinkedHashMap keeps the given order, so the JSON fields appear in the order they were
        // passed.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}

/*
 * Every request passes through handle, which is synchronized, so one request at a time reads and
 * changes the in-memory lists. handle collapses repeated slashes, serves stored images, and parses
 * query, form, JSON or multipart input into a Req. It then checks the token to attach the driver,
 * and sends route's reply as JSON, or a 404 when route returns null; a RuntimeException becomes
 * code 500 in an HTTP 200 reply. List endpoints filter, reverse through newestFirst and cut
 * through page. The save, update, noinvoicing and invoice endpoints change patients, invoices and
 * the driver's invoice count in place, so later reads see those changes until the process ends.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the service's server (base path /emergency-center), which cannot be had here.
 * Written from the app's calls (RequestApi, Constants and the beans the replies are read into):
 * every endpoint RequestApi calls, under the same paths and methods, answering JSON the beans
 * read. State lives in memory, seeded from the class path resource /seed.json each time the server
 * starts; runs on 127.0.0.1.
 *
 * Rules kept: every /api request but the notice needs the header "token" issued by /pad/login
 * (else code 401, msg "token失效，请重新登录"); logical refusals answer HTTP 200 with a msg other
 * than "success"; lists page by page (1-based) and limit; patient status -1 待服务, 0 待开票,
 * 1 已开票, 2 不开票; invoice status 0 正常, 1 作废申请中, 2 已作废; application status 0 审核中,
 * 1 申请成功, 2 已驳回. Uploaded invoice images are served at /emergency-center/files/{name}.
 */
public class StubServer {
    private static final String BASE = "/emergency-center";
    /** A driver with fewer invoices left than this gets invoiceStatus 1 (apply for more). */
    private static final int LOW_INVOICES = 20;
    private static final String[] PATIENT_TEXT = {"patientName", "patientGender", "patientAge", "patientPhone",
            "illness", "sceneAddress", "arriveHospital"};
    private static final String[] PATIENT_ROW = {"patientId", "taskNumber", "patientName", "patientGender",
            "patientAge", "patientPhone", "illness", "sceneAddress", "arriveHospital", "patientStatus", "siteId",
            "driverId", "carId"};

    private final HttpServer http;
    private final List<JsonObject> drivers;
    private final List<JsonObject> dict;
    private final List<JsonObject> manifests;
    private final List<JsonObject> setmeals;
    private final List<JsonObject> patients;
    private final List<JsonObject> invoices;
    private final List<JsonObject> applications;
    private final JsonElement notice;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int taskSequence;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("StubServer listening on http://127.0.0.1:" + port + BASE);
    }

    /** Starts a server with fresh state from the seed; the dispatcher thread keeps it running. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private StubServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        drivers = objects(seed, "drivers");
        dict = objects(seed, "dict");
        manifests = objects(seed, "manifests");
        setmeals = objects(seed, "setmeals");
        patients = objects(seed, "patients");
        invoices = objects(seed, "invoices");
        applications = objects(seed, "applications");
        notice = seed.get("notice");
        for (JsonObject patient : patients) {
            if (!patient.has("manifestList")) {
                patient.add("manifestList", new JsonArray());
                patient.addProperty("totalAmount", 0);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- transport ----

    /** One request: its method, path below the base, text parameters (query and form), JSON body, file part. */
    private static class Req {
        String method;
        String path;
        Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] file;
        JsonObject driver;

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (!path.startsWith(BASE + "/")) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req();
            req.method = exchange.getRequestMethod();
            req.path = path.substring(BASE.length());
            if (req.method.equals("GET") && req.path.startsWith("/files/")) {
                byte[] data = files.get(req.path.substring("/files/".length()));
                if (data == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", data);
                }
                return;
            }
            parseForm(exchange.getRequestURI().getRawQuery(), req.params);
            readBody(exchange, req);
            JsonObject reply;
            if (req.path.startsWith("/api/") && !req.path.equals("/api/notice/content")
                    && (req.driver = tokens.get(exchange.getRequestHeaders().getFirst("token"))) == null) {
                reply = fail(401, "token失效，请重新登录");
            } else {
                reply = route(req);
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, "application/json; charset=utf-8",
                    new Gson().toJson(fail(500, "服务器错误:" + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readBody(HttpExchange exchange, Req req) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/json")) {
            req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), req);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params, the part with a filename to file. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] start = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, start, 0);
        while (pos >= 0) {
            int partStart = pos + start.length;
            if (partStart + 2 > body.length || body[partStart] == '-') {
                break;
            }
            int headerEnd = indexOf(body, headEnd, partStart);
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, next);
            String name = headerValue(headers, "name");
            if (headerValue(headers, "filename") != null) {
                req.file = data;
            } else if (name != null) {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- endpoints ----

    /** The reply for a request, or null when no endpoint has its method and path. */
    private JsonObject route(Req r) {
        String m = r.method;
        String p = r.path;
        if (m.equals("POST") && p.equals("/pad/login")) {
            return login(r);
        } else if (m.equals("GET") && p.equals("/api/notice/content")) {
            JsonObject reply = ok();
            reply.add("notice", notice == null ? JsonNull.INSTANCE : notice.deepCopy());
            return reply;
        } else if (m.equals("GET") && p.equals("/api/sys/dict/select")) {
            JsonArray list = new JsonArray();
            for (JsonObject entry : dict) {
                if (r.param("dtype").isEmpty() || r.param("dtype").equals(str(entry, "dtype"))) {
                    list.add(entry.deepCopy());
                }
            }
            JsonObject reply = ok();
            reply.add("list", list);
            return reply;
        } else if (m.equals("GET") && p.equals("/api/site/driver/info")) {
            return data(driverInfo(r.driver));
        } else if (m.equals("PUT") && p.equals("/api/site/driver/update")) {
            if (!str(r.json, "newPassword").isEmpty()) {
                r.driver.addProperty("password", str(r.json, "newPassword"));
            }
            if (!str(r.json, "mobile").isEmpty()) {
                r.driver.addProperty("mobile", str(r.json, "mobile"));
            }
            return ok();
        } else if (m.equals("GET") && p.equals("/api/manifest/manifest/page")) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : manifests) {
                if (str(item, "projectName").contains(r.param("projectName"))
                        && (r.param("manifestType").isEmpty() || r.param("manifestType").equals(str(item, "manifestType")))) {
                    rows.add(manifestRow(item));
                }
            }
            return page(rows, r);
        } else if (m.equals("GET") && p.startsWith("/api/manifest/manifest/info/")) {
            JsonObject item = find(manifests, "manifestId", idOf(p));
            if (item == null) {
                return fail(500, "收费项目不存在");
            }
            JsonObject data = pick(item, "projectName", "unitPrice", "unitId", "manufacturer", "specifications",
                    "productionDate", "failureDate");
            data.addProperty("manifestTypeName", dictValue(integer(item, "manifestType")));
            return data(data);
        } else if (m.equals("GET") && p.equals("/api/manifest/setmeal/page")) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject setmeal : setmeals) {
                if (str(setmeal, "setmealName").contains(r.param("setmealName"))) {
                    rows.add(pick(setmeal, "setmealId", "setmealName", "setmealDirections", "setmealPrice"));
                }
            }
            return page(rows, r);
        } else if (m.equals("GET") && p.startsWith("/api/manifest/setmeal/detailinfo/")) {
            JsonObject setmeal = find(setmeals, "setmealId", idOf(p));
            return setmeal == null ? fail(500, "套餐不存在") : data(setmealDetail(setmeal));
        } else if (m.equals("GET") && (p.equals("/api/financial/invoicerecord/page")
                || p.equals("/api/financial/invoicerecord/invalidPage"))) {
            boolean voided = p.endsWith("invalidPage");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject invoice : newestFirst(invoices)) {
                if (integer(invoice, "driverId") == integer(r.driver, "driverId")
                        && (integer(invoice, "status") != 0) == voided
                        && matches(r.param("other"), invoice, "invoiceCode", "patientName")) {
                    JsonObject row = pick(invoice, "invoiceId", "invoiceCode", "patientId", "patientName", "createTime", "status");
                    row.add("invoiceAmount", invoice.get("amount"));
                    rows.add(row);
                }
            }
            return page(rows, r);
        } else if (m.equals("GET") && p.startsWith("/api/financial/invoicerecord/info/")) {
            JsonObject invoice = find(invoices, "invoiceId", idOf(p));
            if (invoice == null) {
                return fail(500, "发票不存在");
            }
            JsonObject record = pick(invoice, "invoiceCode", "patientName", "siteName", "invoiceDriver", "amount", "manifestInfo");
            record.add("invoiceTime", invoice.get("createTime"));
            record.add("invoiceStatus", invoice.get("status"));
            JsonObject reply = ok();
            reply.add("invoiceRecord", record);
            return reply;
        } else if (m.equals("POST") && p.equals("/api/financial/invalidapproval/save")) {
            JsonObject invoice = find(invoices, "invoiceId", integer(r.json, "invoiceId"));
            if (invoice == null || integer(invoice, "driverId") != integer(r.driver, "driverId")) {
                return fail(500, "发票不存在");
            }
            if (integer(invoice, "status") != 0) {
                return fail(500, "该发票已申请作废");
            }
            invoice.addProperty("status", 1);
            invoice.addProperty("invalidReason", str(r.json, "invalidReason"));
            return ok();
        } else if (m.equals("GET") && p.equals("/api/financial/applyapproval/page")) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject apply : newestFirst(applications)) {
                if (integer(apply, "driverId") == integer(r.driver, "driverId")
                        && matches(r.param("other"), apply, "realName", "createTime", "applyNumber", "invoiceNumber")) {
                    rows.add(pick(apply, "invoiceNumber", "realName", "createTime", "applyNumber", "status"));
                }
            }
            return page(rows, r);
        } else if (m.equals("POST") && p.equals("/api/financial/applyapproval/save")) {
            JsonObject apply = new JsonObject();
            apply.add("driverId", r.driver.get("driverId"));
            apply.add("invoiceNumber", r.driver.get("invoiceNumber"));
            apply.add("realName", r.driver.get("name"));
            apply.addProperty("createTime", now());
            apply.addProperty("applyNumber", integer(r.json, "applyNumber"));
            apply.addProperty("status", 0);
            applications.add(apply);
            return ok();
        } else if (m.equals("GET") && p.equals("/api/financial/servicerecord/page")) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject patient : newestFirst(patients)) {
                if (integer(patient, "driverId") == integer(r.driver, "driverId") && integer(patient, "patientStatus") != -1
                        && matches(r.param("other"), patient, "patientName", "taskNumber")) {
                    rows.add(pick(patient, "patientId", "taskNumber", "patientName", "serviceTime", "totalAmount", "patientStatus"));
                }
            }
            return page(rows, r);
        } else if (m.equals("GET") && p.startsWith("/api/financial/servicerecord/info/")) {
            JsonObject patient = find(patients, "patientId", idOf(p));
            return patient == null ? fail(500, "服务记录不存在") : data(pick(patient, "taskNumber", "patientName",
                    "patientGender", "patientPhone", "illness", "sceneAddress", "patientStatus", "noinvoicingReason"));
        } else if (m.equals("GET") && p.equals("/api/financial/patieninformation/page")) {
            int carId = r.intParam("carId", 0);
            for (JsonElement car : r.driver.getAsJsonArray("carList")) {
                if (carId == 0 && !r.param("carNo").isEmpty() && r.param("carNo").equals(str(car.getAsJsonObject(), "carNo"))) {
                    carId = integer(car.getAsJsonObject(), "carId");
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject patient : newestFirst(patients)) {
                if (integer(patient, "driverId") == integer(r.driver, "driverId") && integer(patient, "carId") == carId) {
                    rows.add(pick(patient, PATIENT_ROW));
                }
            }
            return page(rows, r);
        } else if (m.equals("GET") && p.startsWith("/api/financial/patieninformation/infoAll/")) {
            JsonObject patient = find(patients, "patientId", idOf(p));
            return patient == null ? fail(500, "患者不存在") : data(patientDetails(patient));
        } else if (m.equals("PUT") && p.equals("/api/financial/patieninformation/save")) {
            newPatient(r);
            return ok();
        } else if (m.equals("PUT") && p.equals("/api/financial/patieninformation/update")) {
            JsonObject patient = find(patients, "patientId", integer(r.json, "patientId"));
            if (patient == null) {
                return fail(500, "患者不存在");
            }
            copyText(r.json, patient);
            return ok();
        } else if ((m.equals("POST") && p.equals("/api/financial/patieninformation/saveAll"))
                || (m.equals("PUT") && p.equals("/api/financial/patieninformation/updateAll"))) {
            JsonObject patient = find(patients, "patientId", integer(r.json, "patientId"));
            if (patient == null && p.endsWith("saveAll")) {
                patient = newPatient(r);
            } else if (patient == null) {
                return fail(500, "患者不存在");
            }
            copyText(r.json, patient);
            patient.add("manifestList", r.json.has("manifestList") ? r.json.get("manifestList").deepCopy() : new JsonArray());
            patient.addProperty("totalAmount", num(r.json, "totalAmount"));
            served(patient);
            return ok();
        } else if (m.equals("PUT") && p.equals("/api/financial/patieninformation/noinvoicing")) {
            JsonObject patient = find(patients, "patientId", integer(r.json, "patientId"));
            if (patient == null) {
                return fail(500, "患者不存在");
            }
            served(patient);
            patient.addProperty("patientStatus", 2);
            patient.addProperty("noinvoicingReason", str(r.json, "noinvoicingReason"));
            return ok();
        } else if (m.equals("POST") && (p.equals("/api/financial/patieninformation/invoicePrinting")
                || p.equals("/api/financial/patieninformation/invoiceNotPrinting"))) {
            return issueInvoice(r, p.endsWith("/invoicePrinting"));
        }
        return null;
    }

    private JsonObject login(Req r) {
        for (JsonObject driver : drivers) {
            if (str(driver, "username").equals(str(r.json, "username")) && !str(r.json, "username").isEmpty()
                    && str(driver, "password").equals(str(r.json, "password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, driver);
                JsonObject reply = ok();
                reply.addProperty("token", token);
                return reply;
            }
        }
        return fail(500, "用户名或密码错误");
    }

    private JsonObject driverInfo(JsonObject driver) {
        JsonObject data = pick(driver, "name", "username", "mobile", "siteId", "siteName", "affiliatedHospital", "invoiceNumber");
        data.addProperty("driverId", str(driver, "driverId"));
        data.addProperty("invoiceStatus", integer(driver, "invoiceNumber") < LOW_INVOICES ? 1 : 0);
        data.add("carList", driver.get("carList").deepCopy());
        return data;
    }

    private JsonObject manifestRow(JsonObject item) {
        JsonObject row = pick(item, "manifestId", "projectName", "manifestType", "unitId", "unitPrice");
        row.addProperty("manifestTypeName", dictValue(integer(item, "manifestType")));
        row.addProperty("startDistance", num(item, "startDistance"));
        row.addProperty("startPrice", num(item, "startPrice"));
        return row;
    }

    private JsonObject setmealDetail(JsonObject setmeal) {
        JsonObject data = pick(setmeal, "setmealId", "setmealName", "setmealDirections", "setmealPrice");
        data.addProperty("createUserId", 1);
        data.addProperty("updateUserId", 1);
        JsonArray relations = new JsonArray();
        int index = 0;
        for (JsonElement element : setmeal.getAsJsonArray("items")) {
            JsonObject item = find(manifests, "manifestId", integer(element.getAsJsonObject(), "manifestId"));
            JsonObject relation = manifestRow(item);
            relation.addProperty("relationId", integer(setmeal, "setmealId") * 100 + ++index);
            relation.add("manifestNumber", element.getAsJsonObject().get("manifestNumber"));
            relation.addProperty("financeType", integer(item, "financeType"));
            relation.addProperty("financeTypeName", dictValue(integer(item, "financeType")));
            relation.addProperty("startLetter", 0);
            relation.addProperty("startLetterName", "");
            relations.add(relation);
        }
        data.add("relationList", relations);
        return data;
    }

    private JsonObject patientDetails(JsonObject patient) {
        JsonObject data = pick(patient, PATIENT_ROW);
        data.addProperty("siteName", siteName(integer(patient, "siteId")));
        data.addProperty("noinvoicingReason", str(patient, "noinvoicingReason"));
        data.addProperty("totalAmount", num(patient, "totalAmount"));
        data.add("manifestList", patient.get("manifestList").deepCopy());
        return data;
    }

    /** Adds a patient of the token's driver and site on the request's car: status -1 until served. */
    private JsonObject newPatient(Req r) {
        int id = 0;
        for (JsonObject patient : patients) {
            id = Math.max(id, integer(patient, "patientId"));
        }
        JsonObject patient = new JsonObject();
        patient.addProperty("patientId", id + 1);
        patient.addProperty("taskNumber", "RW" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + String.format("%03d", ++taskSequence));
        for (String field : PATIENT_TEXT) {
            patient.addProperty(field, "");
        }
        copyText(r.json, patient);
        patient.addProperty("patientStatus", -1);
        patient.add("siteId", r.driver.get("siteId"));
        patient.add("driverId", r.driver.get("driverId"));
        patient.addProperty("carId", integer(r.json, "carId"));
        patient.addProperty("totalAmount", 0);
        patient.add("manifestList", new JsonArray());
        patients.add(patient);
        return patient;
    }

    /** A patient whose bill is saved or withheld has been served: -1 becomes 0 (待开票). */
    private static void served(JsonObject patient) {
        if (integer(patient, "patientStatus") == -1) {
            patient.addProperty("patientStatus", 0);
        }
        if (str(patient, "serviceTime").isEmpty()) {
            patient.addProperty("serviceTime", now());
        }
    }

    /**
     * Issues an invoice for the patient from one of the driver's invoices. invoiceNotPrinting
     * issues it without an image and marks it as awaiting one; invoicePrinting attaches its image
     * to the patient's latest invoice when that one awaits an image, else issues a new invoice with
     * the image.
     */
    private JsonObject issueInvoice(Req r, boolean withImage) {
        JsonObject patient = find(patients, "patientId", r.intParam("patientId", 0));
        if (patient == null) {
            return fail(500, "患者不存在");
        }
        JsonObject invoice = null;
        for (JsonObject candidate : invoices) {
            if (integer(candidate, "patientId") == integer(patient, "patientId")) {
                invoice = candidate;
            }
        }
        if (!(withImage && invoice != null && invoice.has("awaitingImage"))) {
            if (integer(r.driver, "invoiceNumber") <= 0) {
                return fail(500, "发票数量不足，请申请发票");
            }
            invoice = newInvoice(patient, r.driver);
            if (!withImage) {
                invoice.addProperty("awaitingImage", true);
            }
        }
        if (withImage) {
            invoice.remove("awaitingImage");
            String name = "invoice_" + integer(invoice, "invoiceId") + ".png";
            files.put(name, r.file == null ? new byte[0] : r.file);
            invoice.addProperty("image", name);
        }
        JsonObject data = pick(invoice, "invoiceCode", "patientName", "siteName", "invoiceDriver", "amount");
        data.add("invoiceTime", invoice.get("createTime"));
        return data(data);
    }

    private JsonObject newInvoice(JsonObject patient, JsonObject driver) {
        int id = 0;
        long code = 0;
        for (JsonObject invoice : invoices) {
            id = Math.max(id, integer(invoice, "invoiceId"));
            code = Math.max(code, Long.parseLong(str(invoice, "invoiceCode")));
        }
        List<String> lines = new ArrayList<>();
        for (JsonElement element : patient.getAsJsonArray("manifestList")) {
            JsonObject item = element.getAsJsonObject();
            lines.add(str(item, "projectName") + " " + integer(item, "manifestNumber") + str(item, "unitName") + " "
                    + String.format("%.2f", num(item, "amount")) + "元");
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoiceId", id + 1);
        invoice.addProperty("invoiceCode", String.format("%08d", code + 1));
        invoice.add("patientId", patient.get("patientId"));
        invoice.addProperty("patientName", str(patient, "patientName"));
        invoice.add("driverId", driver.get("driverId"));
        invoice.addProperty("invoiceDriver", str(driver, "name"));
        invoice.addProperty("siteName", str(driver, "siteName"));
        invoice.addProperty("createTime", now());
        invoice.addProperty("amount", Math.round(num(patient, "totalAmount") * 100) / 100.0);
        invoice.addProperty("status", 0);
        invoice.addProperty("manifestInfo", String.join("，", lines));
        invoices.add(invoice);
        driver.addProperty("invoiceNumber", integer(driver, "invoiceNumber") - 1);
        served(patient);
        patient.addProperty("patientStatus", 1);
        return invoice;
    }

    // ---- helpers ----

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "success");
        return reply;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject data(JsonObject data) {
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /** {"page": {"list": [...]}} holding the rows of the asked 1-based page. */
    private static JsonObject page(List<JsonObject> rows, Req r) {
        int page = Math.max(r.intParam("page", 1), 1);
        int limit = Math.max(r.intParam("limit", 15), 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < rows.size() && i < page * limit; i++) {
            list.add(rows.get(i));
        }
        JsonObject pageObject = new JsonObject();
        pageObject.add("list", list);
        JsonObject reply = ok();
        reply.add("page", pageObject);
        return reply;
    }

    /** A copy of the fields; a missing one is sent as "" (every field the beans read is present). */
    private static JsonObject pick(JsonObject source, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            JsonElement value = source.get(field);
            copy.add(field, value == null || value.isJsonNull() ? new JsonPrimitive("") : value.deepCopy());
        }
        return copy;
    }

    private static void copyText(JsonObject from, JsonObject to) {
        for (String field : PATIENT_TEXT) {
            if (from.has(field) && !from.get(field).isJsonNull()) {
                to.addProperty(field, from.get(field).getAsString());
            }
        }
    }

    private static boolean matches(String text, JsonObject row, String... fields) {
        if (text.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (str(row, field).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private static JsonObject find(List<JsonObject> rows, String key, int id) {
        for (JsonObject row : rows) {
            if (integer(row, key) == id) {
                return row;
            }
        }
        return null;
    }

    private String dictValue(int id) {
        JsonObject entry = find(dict, "id", id);
        return entry == null ? "" : str(entry, "dvalue");
    }

    private String siteName(int siteId) {
        JsonObject driver = find(drivers, "siteId", siteId);
        return driver == null ? "" : str(driver, "siteName");
    }

    private static int idOf(String path) {
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray(key)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int integer(JsonObject o, String key) {
        JsonElement value = o.get(key);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            return 0;
        }
        return (int) value.getAsDouble();
    }

    private static double num(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : value.getAsDouble();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

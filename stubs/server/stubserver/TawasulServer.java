/*
 * Stand-in for the remote Tawasul JSON web service (outside code that cannot be had). It answers
 * every method the app calls, through ServiceManager (POST <base><Method>, flat JSON body, bearer
 * token) and Retrofit's RequestService (same base), written from the client code alone. Users, tokens,
 * tickets, attachments, appointments, personal visits and notifications live in memory; the API
 * client, users, versions and lookups come from data.json beside this file. Tests and the start
 * command drive the back-office side (SMS codes, status changes, approvals) through the public methods.
 * Run alone: java -cp target/test-classes:<gson jar> stubserver.TawasulServer [port]
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class TawasulServer {
    public static final String PATH = "/TawasulClientAPI/V4/";
    private static final Gson GSON = new Gson();
    private static final Locale AR = new Locale("ar");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
            DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy"), DAY = DateTimeFormatter.ofPattern("EEEE", AR),
            MONTH = DateTimeFormatter.ofPattern("MMMM", AR);
    private static final long MINUTE = 60_000L;
    /** Id key and name key of lookup items, tried in this order. */
    private static final String[][] NAMES = {{"Id", "Name"}, {"ID", "ServiceName"}, {"REQUEST_TYPE_ID", "REQUEST_TYPE_DESC"},
            {"DEPT_CODE", "DEPT_NAME"}, {"DepartmentSubCode", "DepartmentSubName"}, {"DepartmentCode", "DepartmentName"}};
    private static final String[] TYPE_LOOKUPS = {"GetServiceTypeList", "GetServiceTypeDetailList", "requestTypeParentList",
            "requestTypesChildList", "GetMeetingRequestTypeParent", "GetMeetingRequestTypeChild"};
    private static final Set<Integer> CLOSED = Set.of(4, 14);

    private record Token(String kind, String nationalId, long expires) {}

    private record Slot(int id, int day, String dept, LocalDate date, String from, String to) {}

    private record Attachment(int id, String owner, String name, String type, int kind, String serverName, byte[] bytes) {}

    private static class Ticket {
        int id, status = 1;
        String owner, email, created, comment = "", commentDate = "", objection = "", objectionDate = "", evaluated = "0";
        JsonObject req;
        Slot slot;
        final List<Integer> files = new ArrayList<>();
        final List<JsonObject> actions = new ArrayList<>();
    }

    private static class Visit {
        int id, valid;
        String owner, created, status = "1";
        JsonObject req;
        final List<Integer> files = new ArrayList<>();
    }

    private static class Notice {
        int id, read;
        long at;
        String date, html;
    }

    private static class Status extends RuntimeException {
        final int code;

        Status(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final JsonObject data;
    private final Random random = new Random();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(), otps = new HashMap<>(), iamTokens = new HashMap<>();
    private final Set<String> verifiedEmails = new HashSet<>();
    private final Map<Integer, Ticket> tickets = new LinkedHashMap<>();
    private final Map<Integer, Attachment> attachments = new HashMap<>();
    private final Map<Integer, Visit> visits = new LinkedHashMap<>();
    private final Map<String, Integer> serials = new HashMap<>();
    private final Map<Integer, Slot> slots = new HashMap<>();
    private final Map<Integer, Integer> bookings = new HashMap<>();
    private final Map<String, List<Notice>> notices = new HashMap<>();
    private final List<JsonObject> contactMessages = new ArrayList<>();
    private int nextTicket = 100000, nextVisit = 5000, nextFile = 1, nextSerial = 7000, nextNotice = 1;
    private int latestVersion, minimumVersion;
    private boolean maintenance, echo;
    private String maintenanceMessage;

    public TawasulServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(TawasulServer.class.getResourceAsStream("data.json"), UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        latestVersion = data.get("latestVersion").getAsInt();
        minimumVersion = data.get("minimumVersion").getAsInt();
        maintenanceMessage = data.get("maintenanceMessage").getAsString();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PATH, this::handle);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static TawasulServer start() throws IOException {
        return new TawasulServer(0);
    }

    public static void main(String[] args) throws IOException {
        TawasulServer server = new TawasulServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.echo = true;
        System.out.println("Tawasul service stand-in at " + server.baseUrl());
    }

    // ---- Java API for tests and the start command ----

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
    }

    public HttpServer http() {
        return http;
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code of the national ID's pending login, or null. */
    public synchronized String lastSmsCode(String nationalId) {
        return smsCodes.get(nationalId);
    }

    /** The last e-mail code sent to an investor, or null. */
    public synchronized String lastInvestorOtp(String email) {
        return otps.get(email.toLowerCase());
    }

    /** What the IAM login page hands back for a registered user: a single-use token for ValidateIAMToken. */
    public synchronized String iamToken(String nationalId) {
        String token = "iam-" + UUID.randomUUID();
        iamTokens.put(token, Objects.requireNonNull(userOf(nationalId), nationalId).get("NationalID").getAsString());
        return token;
    }

    /** Back-office step: moves a ticket to a status with a reply note, and tells its user. */
    public synchronized void setTicketStatus(int ticketId, int status, String note) {
        Ticket t = Objects.requireNonNull(tickets.get(ticketId), "no ticket " + ticketId);
        t.status = status;
        t.comment = note;
        t.commentDate = now();
        action(t, statusName(status), note, "");
        if (t.owner != null)
            notify(t.owner, "تم تحديث حالة طلبك رقم <b>" + ticketId + "</b> إلى " + statusName(status));
    }

    /** Back-office step: approves a personal visit (its card then shows the QR code), and tells its user. */
    public synchronized void approveVisit(int visitId) {
        Visit v = Objects.requireNonNull(visits.get(visitId), "no visit " + visitId);
        v.status = "2";
        v.valid = 1;
        notify(v.owner, "تمت الموافقة على طلب زيارتك رقم <b>" + visitId + "</b>");
    }

    public synchronized void setVersions(int latest, int minimum) {
        latestVersion = latest;
        minimumVersion = minimum;
    }

    public synchronized void setMaintenance(boolean on, String message) {
        maintenance = on;
        if (message != null) maintenanceMessage = message;
    }

    /** Lets every private token run out, as after a long pause; refresh tokens stay valid. */
    public synchronized void expireSessions() {
        tokens.replaceAll((k, t) -> t.kind().equals("private") ? new Token(t.kind(), t.nationalId(), 0) : t);
    }

    public synchronized List<JsonObject> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), UTF_8).trim();
            JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
            JsonObject req = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String bearer = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
            synchronized (this) {
                out = String.valueOf(call(ex.getRequestURI().getPath().substring(PATH.length()), req, bearer));
            }
        } catch (Status s) {
            status = s.code;
            out = "";
        } catch (RuntimeException e) {
            status = 500;
            out = String.valueOf(e);
        }
        byte[] bytes = out.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object call(String method, JsonObject q, String bearer) {
        switch (method) {
            case "ApplicationLogin":
                if (!apiClient(q)) throw new Status(401);
                return ok(issue("public", null, 0));
            case "userauthentication":
                return apiClient(q) && data.get("credentialsLoginAllowed").getAsBoolean();
            case "UserLogin": {
                anyToken(bearer);
                JsonObject user = userOf(s(q, "userName"));
                if (user == null || !s(user, "password").equals(s(q, "password"))) throw new Status(400);
                return ok(smsLogin(s(user, "NationalID")));
            }
            case "VerifySMS": {
                Token t = token(bearer, "access");
                if (!s(q, "code").equals(smsCodes.get(t.nationalId()))) return fail("E4011", "رمز التحقق غير صحيح");
                tokens.remove(bearer);
                smsCodes.remove(t.nationalId());
                return ok(session(t.nationalId()));
            }
            case "ResendCode": {
                Token t = token(bearer, "access");
                tokens.remove(bearer);
                return ok(smsLogin(t.nationalId()));
            }
            case "ValidateIAMToken": {
                anyToken(bearer);
                String nationalId = iamTokens.remove(s(q, "iamToken"));
                return nationalId == null ? fail("E4012", "تعذر التحقق من الدخول الموحد") : ok(session(nationalId));
            }
            case "GetRefreshToken": {
                String refresh = s(q, "refreshToken");
                Token t = token(refresh, "refresh");
                tokens.remove(refresh);
                return ok(session(t.nationalId()));
            }
            case "GetUserProfile": {
                JsonObject user = userOf(user(bearer)).deepCopy();
                user.remove("password");
                return ok(user);
            }
            case "GetCurrentVersionByOStypeID": {
                anyToken(bearer);
                if (maintenance) return fail("E5003", maintenanceMessage);
                int version = intOf(s(q, "currentVersion"));
                JsonArray versions = new JsonArray();
                if (version < latestVersion)
                    versions.add(obj("IsForceUpdate", version < minimumVersion ? "1" : "0", "IsRecommendedUpdate", "1"));
                return ok(obj("CurrentVersion", versions));
            }
            case "GetTawasulMainServices", "GetResidences", "GetCountriesList", "GetFAQ", "GetDepartmentsTypesList",
                    "GetDepartmentsList", "GetServiceTypeList", "GetServiceTypeDetailList", "GetApplicantList",
                    "GetCenterOfSupervisionList", "GetMeetingDepartments", "GetMeetingRequestTypeParent",
                    "GetMeetingRequestTypeChild", "beneficiaryTitle", "requestTypeClassification", "eduTypeForBeneficiary",
                    "tawasulDepartments", "requestTypeParentList", "requestTypesChildList", "GetPersonalVisitDepartment",
                    "GetPersonalVisitSubDepartment":
                anyToken(bearer);
                return ok(lookup(method, q));
            case "GetRequestTypeDescription": {
                anyToken(bearer);
                JsonElement text = data.getAsJsonObject("descriptions").get(s(q, "requestTypeID"));
                return ok(text == null ? "" : text.getAsString());
            }
            case "ContactUs":
                anyToken(bearer);
                contactMessages.add(q);
                return obj("Code", "S2000", "Message", "تم إرسال رسالتك", "Status", true);
            case "InvestorLogin": {
                anyToken(bearer);
                String code = code();
                otps.put(s(q, "email").toLowerCase(), code);
                sent(s(q, "email"), code);
                return ok(true);
            }
            case "VerificationInvestorLogin": {
                anyToken(bearer);
                String email = s(q, "email").toLowerCase();
                boolean right = !email.isEmpty() && s(q, "otp").equals(otps.get(email));
                if (right) {
                    otps.remove(email);
                    verifiedEmails.add(email);
                }
                return ok(right);
            }
            case "GetExternalDetailsForInvestor": {
                anyToken(bearer);
                JsonArray found = new JsonArray();
                Ticket t = tickets.get(intOf(s(q, "requestId")));
                if (t != null && t.email != null && t.email.equalsIgnoreCase(s(q, "email"))) found.add(investorView(t));
                return ok(found);
            }
            case "InitiateTawasulRequest":
                return q.has("requesterName") ? initiateInvestor(q, bearer) : initiate(q, user(bearer));
            case "ResubmitTawasulRequest_V2":
                return resubmit(q, user(bearer));
            case "CanSubmitNewTawasoulRequest": {
                String type = s(q, "RequestTypeId"), mainType = s(q, "RequestMainType");
                boolean open = mine(user(bearer)).stream().anyMatch(t -> !CLOSED.contains(t.status)
                        && s(t.req, "RequestMainType").equals(mainType) && (s(t.req, "RequestTypeId").isEmpty() || s(t.req, "RequestTypeId").equals(type)));
                return obj("Code", "S2000", "Message", open ? "لديك طلب قائم من نفس النوع" : "", "Result", String.valueOf(!open));
            }
            case "GetTicketStatusCategory": {
                Map<Integer, Integer> counts = new TreeMap<>();
                mine(user(bearer)).forEach(t -> counts.merge(t.status, 1, Integer::sum));
                JsonArray categories = array(obj("StatusId", 0, "StatusDesc", "الكل", "CategoryCount", 0));
                counts.forEach((id, n) -> categories.add(obj("StatusId", id, "StatusDesc", statusName(id), "CategoryCount", n)));
                return ok(categories);
            }
            case "GetTicketListFulterByCategory": {
                JsonArray list = new JsonArray();
                int status = intOf(s(q, "statusId"));
                mine(user(bearer)).stream().filter(t -> status == 0 || t.status == status).forEach(t -> list.add(listItem(t)));
                return ok(list);
            }
            case "GetRequestDetailsByRequestID": {
                Ticket t = mine(user(bearer), s(q, "requestID"));
                return t == null ? fail("E4040", "الطلب غير موجود") : ok(details(t));
            }
            case "GetAllActionForTicket": {
                Ticket t = mine(user(bearer), s(q, "RequestId"));
                JsonArray list = new JsonArray();
                if (t != null) t.actions.forEach(list::add);
                return ok(list);
            }
            case "GetAttachmentByAttachmentID", "GetAttachementByName": {
                String owner = user(bearer), id = s(q, "attachmentID"), name = s(q, "attachemnetName");
                Attachment a = attachments.values().stream().filter(f -> f.owner().equals(owner)
                        && (String.valueOf(f.id()).equals(id) || f.serverName().equals(name))).findFirst().orElse(null);
                return a == null ? fail("E4040", "المرفق غير موجود") : ok(file(a, true));
            }
            case "SubmitQuestionnaire": {
                Ticket t = mine(user(bearer), s(q, "RequestId"));
                if (t == null || t.status != 3) return fail("E4001", "لا يمكن الاعتراض على هذا الطلب");
                t.status = 2;
                t.evaluated = "1";
                t.objection = s(q, "Comments");
                t.objectionDate = now();
                action(t, "اعتراض المستفيد", t.objection, "");
                return ok(true);
            }
            case "AddSurveyQuestions": {
                Ticket t = mine(user(bearer), s(q, "RequestId"));
                if (t == null || (t.status != 3 && t.status != 16)) return fail("E4001", "لا يمكن تقييم هذا الطلب");
                t.status = 4;
                t.evaluated = "1";
                action(t, "تقييم المستفيد", "الرضا عن الخدمة " + s(q, "ServiceSatisfy") + " وعن الحل " + s(q, "ResolveSatisfy"), "");
                return ok(true);
            }
            case "GetVisitDurationForDebtMasterDetails":
                anyToken(bearer);
                return ok(appointmentDays(s(q, "DepartmentCode")));
            case "CheckAllowToHaveVisite": {
                user(bearer);
                Slot slot = slots.get(intOf(s(q, "VisitDetailsSerial")));
                return ok(String.valueOf(slot != null && !bookings.containsKey(slot.id()) && !slot.date().isBefore(LocalDate.now())));
            }
            case "GetVisitCards": {
                String owner = user(bearer);
                Ticket t = mine(owner, s(q, "TicketId"));
                return t == null || t.slot == null ? fail("E4040", "لا توجد بطاقة زيارة لهذا الطلب") : ok(array(visitCard(t, owner)));
            }
            case "IsSubmitAllowed": {
                String refusal = visitRefusal(user(bearer), s(q, "visiteDate"));
                return ok(obj("Result", refusal.isEmpty() ? "1" : "0", "Message", refusal));
            }
            case "InsertPersonalVisit":
                return insertVisit(q, user(bearer));
            case "GetPersonalVisitList": {
                String owner = user(bearer), id = s(q, "ticketId");
                JsonArray list = new JsonArray();
                for (Visit v : reversed(visits.values()))
                    if (v.owner.equals(owner) && (!s(q, "searchType").equals("2") || String.valueOf(v.id).equals(id))) list.add(visitItem(v));
                return ok(list);
            }
            case "GetPersonalAttach": {
                String owner = user(bearer);
                Visit v = visits.get(intOf(s(q, "TicketId")));
                if (v == null || !v.owner.equals(owner)) return fail("E4040", "الزيارة غير موجودة");
                JsonArray files = new JsonArray();
                v.files.forEach(id -> files.add(file(attachments.get(id), true)));
                return ok(files);
            }
            case "GetUnViwedNotification":
                return ok(notices(user(bearer)).stream().filter(n -> n.read == 0).count());
            case "GetNotification": {
                String owner = user(bearer);
                List<Notice> mine = notices(owner);
                int from = Math.min(intOf(s(q, "startBand")), mine.size()), rows = q.has("rowCount") ? intOf(s(q, "rowCount")) : mine.size();
                JsonArray page = new JsonArray();
                for (Notice n : mine.subList(from, Math.min(mine.size(), from + rows)))
                    page.add(obj("SerialNo", n.id, "SMSId", n.id, "Recipient", owner, "SMSData", n.html, "CrDate", n.date,
                            "IsRead", n.read, "DiffTimeDesc", "منذ " + (System.currentTimeMillis() - n.at) / MINUTE + " دقيقة"));
                return ok(page);
            }
            case "UpdateReadAllNotification": {
                List<Notice> mine = notices(user(bearer));
                long unread = mine.stream().filter(n -> n.read == 0).count();
                mine.forEach(n -> n.read = 1);
                return ok(unread);
            }
            default:
                throw new Status(404);
        }
    }

    // ---- tokens ----

    private boolean apiClient(JsonObject q) {
        return s(q, "userName").equals(data.get("apiUser").getAsString()) && s(q, "password").equals(data.get("apiPassword").getAsString());
    }

    private String issue(String kind, String nationalId, long lifetime) {
        String token = kind.substring(0, 3) + "-" + UUID.randomUUID();
        tokens.put(token, new Token(kind, nationalId, lifetime == 0 ? Long.MAX_VALUE : System.currentTimeMillis() + lifetime));
        return token;
    }

    /** The live token of one of the kinds; anything else answers HTTP 401. */
    private Token token(String value, String... kinds) {
        Token t = tokens.get(value);
        if (t == null || t.expires() < System.currentTimeMillis() || !Arrays.asList(kinds).contains(t.kind())) throw new Status(401);
        return t;
    }

    private void anyToken(String bearer) {
        token(bearer, "public", "private");
    }

    /** National ID of a logged-in user's private token. */
    private String user(String bearer) {
        return token(bearer, "private").nationalId();
    }

    private JsonObject smsLogin(String nationalId) {
        String code = code(), mobile = s(userOf(nationalId), "MobileNumber");
        smsCodes.put(nationalId, code);
        sent(mobile, code);
        return obj("AccessToken", issue("access", nationalId, 3 * MINUTE), "ExpiresIn", "180", "TokenType", "bearer",
                "MobileText", mobile.substring(0, 2) + "*****" + mobile.substring(mobile.length() - 3));
    }

    private JsonObject session(String nationalId) {
        return obj("AccessToken", issue("private", nationalId, 60 * MINUTE), "RefreshToken", issue("refresh", nationalId, 24 * 60 * MINUTE),
                "ExpiresIn", "3600", "TokenType", "bearer");
    }

    private String code() {
        return String.format(Locale.ROOT, "%04d", random.nextInt(10000));
    }

    private void sent(String to, String code) {
        if (echo) System.out.println("code for " + to + ": " + code);
    }

    private JsonObject userOf(String nationalId) {
        for (JsonElement u : data.getAsJsonArray("users"))
            if (s(u.getAsJsonObject(), "NationalID").equals(nationalId)) return u.getAsJsonObject();
        return null;
    }

    // ---- tickets ----

    private Object initiate(JsonObject q, String owner) {
        Slot slot = null;
        if (s(q, "IsVisitTicket").equals("1") && !s(q, "VisitDetailsSerialId").isEmpty()) {
            slot = slots.get(intOf(s(q, "VisitDetailsSerialId")));
            if (slot == null || bookings.containsKey(slot.id())) return fail("E4061", "الموعد المختار لم يعد متاحاً");
        }
        Ticket t = newTicket(owner, q);
        if (intOf(s(q, "StatusID")) > 0) t.status = intOf(s(q, "StatusID"));
        if (slot != null) {
            bookings.put(slot.id(), t.id);
            t.slot = slot;
        }
        action(t, "إنشاء الطلب", "تم استلام الطلب", t.files.isEmpty() ? "" : attachments.get(t.files.get(0)).serverName());
        return ok(obj("HasError", false, "Result", "تم استلام طلبك برقم " + t.id, "TicketId", String.valueOf(t.id)));
    }

    private Object initiateInvestor(JsonObject q, String bearer) {
        token(bearer, "public");
        if (!verifiedEmails.contains(s(q, "email").toLowerCase())) return fail("E4013", "يرجى التحقق من البريد الإلكتروني أولاً");
        Ticket t = newTicket(null, q);
        t.email = s(q, "email");
        action(t, "إنشاء الطلب", "تم استلام الطلب", "");
        return ok(obj("HasError", false, "Result", "تم استلام طلبك برقم " + t.id, "TicketId", String.valueOf(t.id)));
    }

    private Ticket newTicket(String owner, JsonObject q) {
        Ticket t = new Ticket();
        t.id = nextTicket++;
        t.owner = owner;
        t.created = now();
        addFiles(t.files, q.remove("Attachments"), owner, t.id);
        t.req = q;
        tickets.put(t.id, t);
        return t;
    }

    private Object resubmit(JsonObject q, String owner) {
        Ticket t = mine(owner, s(q, "TicketId"));
        if (t == null || (t.status != 18 && t.status != 11)) return ok(obj("HasError", true, "Result", "لا يمكن تعديل هذا الطلب"));
        JsonElement files = q.remove("Attachments");
        if (files != null && files.isJsonArray())
            for (JsonElement f : files.getAsJsonArray()) {
                Integer id = intOf(s(f.getAsJsonObject(), "AttachmentID"));
                if (intOf(s(f.getAsJsonObject(), "AttachmentStatus")) == 2 && t.files.remove(id)) attachments.remove(id);
            }
        addFiles(t.files, files, owner, t.id);
        for (String key : q.keySet()) if (!Set.of("TicketId", "StatusID").contains(key)) t.req.add(key, q.get(key));
        t.status = t.status == 18 ? 19 : 12;
        action(t, "تحديث من المستفيد", s(q, "UserComments"), "");
        return ok(obj("HasError", false, "Result", "تم إعادة إرسال الطلب رقم " + t.id));
    }

    /** Stores the uploads (byte arrays) of a citizen ticket, a resubmission or a personal visit. */
    private void addFiles(List<Integer> into, JsonElement list, String owner, int ownerId) {
        if (list == null || !list.isJsonArray()) return;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            JsonElement bytes = f.has("AttachmentByte") ? f.get("AttachmentByte") : f.get("attachmentByte");
            if (bytes == null || !bytes.isJsonArray() || intOf(s(f, "AttachmentStatus")) == 2) continue;
            byte[] content = new byte[bytes.getAsJsonArray().size()];
            for (int i = 0; i < content.length; i++) content[i] = (byte) bytes.getAsJsonArray().get(i).getAsInt();
            String name = either(f, "AttachmentName"), id = String.valueOf(nextFile);
            attachments.put(nextFile, new Attachment(nextFile, owner, name, either(f, "DocumentType"), intOf(s(f, "AttachmentType")),
                    ownerId + "_" + id + "_" + name, content));
            into.add(nextFile++);
        }
    }

    private void action(Ticket t, String type, String note, String file) {
        t.actions.add(obj("RequestId", t.id, "CrDate", now(), "TransactionType", type, "DepartmentNameAr", deptName(t),
                "DepartmentNameEn", "", "Note", note, "FilterServerName", file, "Flag", 0, "ShowAnswerToBenf", "1", "ShowattachmentToBenf", "1"));
    }

    /** The user's tickets, newest first. */
    private List<Ticket> mine(String owner) {
        List<Ticket> list = new ArrayList<>();
        for (Ticket t : reversed(tickets.values())) if (owner.equals(t.owner)) list.add(t);
        return list;
    }

    private Ticket mine(String owner, String id) {
        Ticket t = tickets.get(intOf(id));
        return t != null && owner.equals(t.owner) ? t : null;
    }

    private JsonObject listItem(Ticket t) {
        JsonObject q = t.req;
        return obj("TicketId", String.valueOf(t.id), "CrDate", t.created, "TicketTitel", s(q, "Subject"), "TicketStatus", t.status,
                "TicketStatusNameArabic", statusName(t.status), "CurrentDeptNameArabic", deptName(t), "Department", deptName(t),
                "Sector", intOf(s(q, "SectorType")), "ServiceId", intOf(s(q, "RequestMainType")),
                "ServiceNameArabic", name(s(q, "RequestMainType"), "GetTawasulMainServices"),
                "RequestTypeParentDescArabic", name(s(q, "RequestTypeParentId"), TYPE_LOOKUPS), "IsEvaluated", t.evaluated,
                "VisitTicketId", t.slot == null ? "0" : String.valueOf(t.id), "VisitDetailsTicketSerial", t.slot == null ? "0" : String.valueOf(t.slot.id()),
                "IsTicketDateExpired", t.slot == null ? null : t.slot.date().isBefore(LocalDate.now()) ? "1" : "0",
                "RequestTransactionComment", t.comment, "DateRequestTransactionComment", t.commentDate, "LastActionDepartmentName", deptName(t),
                "LastActionFileName", "", "RequestTransactionShowAttachment", 0, "UserObjectionComment", t.objection,
                "UserObjectionCommentDate", t.objectionDate);
    }

    private JsonObject details(Ticket t) {
        JsonObject q = t.req;
        JsonArray files = new JsonArray();
        t.files.forEach(id -> files.add(file(attachments.get(id), false)));
        return obj("TicketId", t.id, "TicketTitel", s(q, "Subject"), "TicketBody", s(q, "Message"), "ServiceId", intOf(s(q, "RequestMainType")),
                "Sector", intOf(s(q, "SectorType")), "RequestTypeId", intOf(s(q, "RequestTypeId")), "RequestTypeDescArabic", name(s(q, "RequestTypeId"), TYPE_LOOKUPS),
                "RequestTypeParentId", intOf(s(q, "RequestTypeParentId")), "RequestTypeParentDescArabic", name(s(q, "RequestTypeParentId"), TYPE_LOOKUPS),
                "region_code", intOf(s(q, "RegionCode")), "dept_code", intOf(s(q, "DepartmentCode")), "CurrentDeptNameArabic", deptName(t),
                "CenterSupervisionId", intOf(s(q, "SupervisorCenterId")), "CenterSupervisionNameArabic", name(s(q, "SupervisorCenterId"), "GetCenterOfSupervisionList"),
                "DefaultPlace", s(q, "DefaultPlace"), "ResidenceId", s(q, "RequesterResidenceId"), "ComplintRaisedTo", s(q, "ComplainRaisFlag"),
                "ApplicantTypeId", intOf(s(q, "ApplicantTypeId")), "ApplicantTypeNameArabic", s(q, "ApplicantTypeNameArabic"),
                "TicketStatusNameArabic", statusName(t.status), "LastActionComment", t.comment, "UserObjectionComment", t.objection,
                "UserObjectionCommentDate", t.objectionDate, "MeetingSite", s(q, "meetingSite"), "Latitude", s(q, "Gpslatitude"),
                "Longtitude", s(q, "Gpslongitude"), "VisitTicketId", t.slot == null ? "0" : String.valueOf(t.id),
                "VisitDetailsTicketSerial", t.slot == null ? "0" : String.valueOf(t.slot.id()), "AttachmentDetails", files);
    }

    private JsonObject file(Attachment a, boolean withBytes) {
        JsonObject o = obj("AttachmentID", a.id(), "AttachmentName", a.name(), "DocumentType", a.type(), "AttachmentType", a.kind(),
                "AttachmentStatus", 1, "FileExtention", a.type());
        if (withBytes) o.addProperty("AttachmentByte", Base64.getEncoder().encodeToString(a.bytes()));
        return o;
    }

    private JsonObject investorView(Ticket t) {
        JsonObject q = t.req;
        return obj("TICKET_ID", String.valueOf(t.id), "TICKET_TITLE", s(q, "subject"), "TICKET_BODY", s(q, "message"),
                "INVESTOR_NAME", s(q.getAsJsonObject("requesterName"), "fristName"), "EMAIL", t.email, "MOBILE", s(q, "mobileNumber"),
                "CR_DATE_PORTAL", t.created, "REQ_TRANS_COMMENT", t.comment.isEmpty() ? null : t.comment, "STATUS_DESC", statusName(t.status));
    }

    private String deptName(Ticket t) {
        String dept = s(t.req, "DepartmentCode"), name = t.slot != null ? name(t.slot.dept(), "GetMeetingDepartments")
                : name(intOf(dept) != 0 ? dept : s(t.req, "RegionCode"), "GetDepartmentsList", "tawasulDepartments", "GetMeetingDepartments");
        return name.isEmpty() ? "وزارة التعليم" : name;
    }

    private String statusName(int status) {
        JsonElement name = data.getAsJsonObject("statuses").get(String.valueOf(status));
        return name == null ? "" : name.getAsString();
    }

    // ---- appointments and personal visits ----

    /** The next working days' slots of a meeting department; a booked slot is no longer "1" (free). */
    private JsonArray appointmentDays(String dept) {
        JsonArray days = new JsonArray();
        if (find(dept, "GetMeetingDepartments").size() == 0) return days;
        for (LocalDate d = LocalDate.now().plusDays(1); days.size() < data.get("appointmentDays").getAsInt(); d = d.plusDays(1)) {
            if (d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY) continue;
            int day = serial(dept + "|" + d);
            JsonArray list = new JsonArray();
            for (JsonElement hours : data.getAsJsonArray("appointmentHours")) {
                String from = hours.getAsJsonArray().get(0).getAsString(), to = hours.getAsJsonArray().get(1).getAsString();
                Slot slot = new Slot(serial(dept + "|" + d + "|" + from), day, dept, d, from, to);
                slots.put(slot.id(), slot);
                list.add(obj("VisitSerial", String.valueOf(day), "VisitDetailsTicketSerial", String.valueOf(slot.id()), "DayNumber", String.valueOf(d.getDayOfMonth()),
                        "ArabicDayName", d.format(DAY), "MonthName", d.format(MONTH), "YearNumber", String.valueOf(d.getYear()), "FromHour", from,
                        "ToHour", to, "VisitDate", d.toString(), "Status", bookings.containsKey(slot.id()) ? "2" : "1"));
            }
            days.add(obj("__type", "", "ArabicDayName", d.format(DAY), "VisitSerial", String.valueOf(day), "VisitDate", d.toString(), "VisitDurationForDebt", list));
        }
        return days;
    }

    private int serial(String key) {
        return serials.computeIfAbsent(key, k -> nextSerial++);
    }

    private JsonObject visitCard(Ticket t, String owner) {
        JsonObject dept = find(t.slot.dept(), "GetMeetingDepartments"), user = userOf(owner);
        return obj("__type", "", "CurrentDepartmentName", s(dept, "Name"), "DayArabicName", t.slot.date().format(DAY),
                "VisiteDateFormat", t.slot.date().toString(), "FromHour", t.slot.from(), "ToHour", t.slot.to(), "IdentificationId", owner,
                "RequesterFullName", s(user, "FullNameAr"), "MobileNumber", s(user, "MobileNumber"), "RequesttSubject", s(t.req, "Subject"),
                "DepartmentAddressArabic", s(dept, "AddressAr"), "DepartmentAddressEnglish", s(dept, "AddressEn"),
                "VisitInstructions", data.get("visitInstructions").getAsString(), "VisitSerial", t.slot.day(), "VisitDetailsSerial", t.slot.id(),
                "CardURL", t.id + "&" + owner, "LocationURL", s(dept, "LocationURL"), "zt", null);
    }

    /** Why a personal visit cannot be asked for on that date (dd-MM-yyyy), or "" when it can. */
    private String visitRefusal(String owner, String date) {
        LocalDate d = date(date);
        if (d == null || d.isBefore(LocalDate.now())) return "يرجى اختيار تاريخ قادم";
        if (d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY) return "لا تتاح الزيارات في عطلة نهاية الأسبوع";
        for (Visit v : visits.values())
            if (v.owner.equals(owner) && d.equals(date(s(v.req, "visitDate")))) return "لديك طلب زيارة في هذا التاريخ";
        return "";
    }

    private Object insertVisit(JsonObject q, String owner) {
        String refusal = visitRefusal(owner, s(q, "visitDate"));
        if (!refusal.isEmpty()) return fail("E4002", refusal);
        Visit v = new Visit();
        v.id = nextVisit++;
        v.owner = owner;
        v.created = now();
        addFiles(v.files, q.remove("Attachments"), owner, v.id);
        v.req = q;
        visits.put(v.id, v);
        return ok(obj("HasError", false, "Result", "تم تسجيل طلب الزيارة برقم " + v.id, "TicketId", String.valueOf(v.id)));
    }

    private JsonObject visitItem(Visit v) {
        JsonObject q = v.req, user = userOf(v.owner);
        LocalDate d = date(s(q, "visitDate"));
        String dept = s(q, "departmentCode"), sub = s(q, "subDepartmentCode");
        JsonElement status = data.getAsJsonObject("visitStatuses").get(v.status);
        return obj("TicketId", String.valueOf(v.id), "DepartmentCode", dept, "DepartmentName", name(dept, "GetPersonalVisitDepartment"),
                "DepartmentSubCode", sub, "DepartmentSubName", name(sub, "GetPersonalVisitSubDepartment"), "VisitorDate", s(q, "visitDate"),
                "VisitorTime", s(q, "visitTime"), "PersonToVisit", s(q, "personToVisit"), "PersonForVisitting", s(q, "personToVisit"),
                "ReasonForVisitting", s(q, "reasonForVisitting"), "VisitStatusId", v.status, "VisitStatusDesc", status.getAsString(),
                "IsValidVisit", v.valid, "CrDate", v.created, "MonthNameArabic", d == null ? "" : d.format(MONTH),
                "DayNameArabic", d == null ? "" : d.format(DAY), "DayNumber", d == null ? "" : String.valueOf(d.getDayOfMonth()),
                "YearNumber", d == null ? "" : String.valueOf(d.getYear()), "NationalId", v.owner, "VisitorName", s(user, "FullNameAr"),
                "MobileNumber", s(user, "MobileNumber"), "PersonToVisitMobile", s(q, "personToVisitMobile"));
    }

    private void notify(String nationalId, String html) {
        Notice n = new Notice();
        n.id = nextNotice++;
        n.at = System.currentTimeMillis();
        n.date = now();
        n.html = html;
        notices(nationalId).add(0, n);
    }

    private List<Notice> notices(String nationalId) {
        return notices.computeIfAbsent(nationalId, k -> new ArrayList<>());
    }

    // ---- lookups ----

    private JsonArray lookup(String name, JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("lookups").getAsJsonArray(name)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonElement when = item.remove("when");
            if (when != null && !when.getAsJsonObject().entrySet().stream().allMatch(w -> w.getValue().isJsonArray()
                    ? w.getValue().getAsJsonArray().contains(new JsonPrimitive(s(q, w.getKey()))) : w.getValue().getAsString().equals(s(q, w.getKey()))))
                continue;
            out.add(item);
        }
        return out;
    }

    /** The lookup item with this id (first id key of NAMES it has), or an empty object. */
    private JsonObject find(String id, String... lookups) {
        for (String lookup : lookups)
            for (JsonElement e : data.getAsJsonObject("lookups").getAsJsonArray(lookup))
                for (String[] keys : NAMES)
                    if (e.getAsJsonObject().has(keys[0])) {
                        if (!id.isEmpty() && s(e.getAsJsonObject(), keys[0]).equals(id)) return e.getAsJsonObject();
                        break;
                    }
        return new JsonObject();
    }

    private String name(String id, String... lookups) {
        JsonObject item = find(id, lookups);
        for (String[] keys : NAMES) if (item.has(keys[1])) return s(item, keys[1]);
        return "";
    }

    // ---- JSON helpers ----

    private static JsonObject ok(Object result) {
        return obj("Code", "S2000", "Message", "", "Result", result);
    }

    private static JsonObject fail(String code, String message) {
        return obj("Code", code, "Message", message, "Result", null);
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2)
            o.add((String) keysAndValues[i], keysAndValues[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private static JsonArray array(JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    /** A member as text: "" when missing or null. */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A member sent as Key by some screens and as key by others. */
    private static String either(JsonObject o, String key) {
        return o.has(key) ? s(o, key) : s(o, Character.toLowerCase(key.charAt(0)) + key.substring(1));
    }

    private static int intOf(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalDate date(String dmy) {
        try {
            return LocalDate.parse(dmy, DMY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private static <T> List<T> reversed(Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        return list;
    }
}

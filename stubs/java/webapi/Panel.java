// The panel's server-side behaviour for ApiServer: one mutable copy of the seed, and one method per endpoint building the reply.
package webapi;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

/**
 * Replies are maps and lists whose keys are the app models' JSON keys. Methods are synchronized,
 * so one server's state changes one request at a time.
 */
final class Panel {

    static final int PAGE_SIZE = 10;
    /** game_time counts game minutes since this instant; a game minute lasts 10 real seconds. */
    static final Instant GAME_EPOCH = Instant.parse("2015-10-25T00:00:00Z");
    static final ZoneId ZONE = ZoneId.of("Europe/Moscow");

    private static final DateTimeFormatter SEED_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DATE_AT_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy 'в' HH:mm");
    private static final DateTimeFormatter DAY_MONTH_TIME = DateTimeFormatter.ofPattern("dd.MM HH:mm");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    private final Seed seed;
    /** Ids for the convoy detail's *_id fields: order of first appearance of a city or depot. */
    private final Map<String, String> placeIds = new LinkedHashMap<>();

    Panel(Seed seed) {
        this.seed = seed;
        for (Seed.ConvoyRec c : seed.convoys) {
            for (String place : new String[]{c.from, c.fromDepot, c.to, c.toDepot}) {
                placeIds.putIfAbsent(place, String.valueOf(placeIds.size() + 1));
            }
        }
    }

    // ---- login and profile ----

    synchronized Object auth(String login, String pass, String messagingKey) {
        for (Seed.Member m : seed.members) {
            if (!m.login.isEmpty() && m.login.equals(login) && m.password.equals(pass)) {
                m.messagingKey = messagingKey == null ? "" : messagingKey;
                return obj("Auch", 1, "Error", 0, "KeyId", m.keyId, "TextError", "");
            }
        }
        return obj("Auch", 0, "Error", 1, "KeyId", "", "TextError", "Неверный логин или пароль");
    }

    synchronized Object profileByKey(String keyId) {
        return profile(memberByKey(keyId));
    }

    synchronized Object profileByUserId(String userId) {
        return profile(memberById(userId));
    }

    private Object profile(Seed.Member m) {
        if (m == null) return obj("Error", true);
        Seed.Company c = company(m.companyId);
        Seed.Offer offer = m.contract == null ? null : offerFor(m.contract);
        Seed.ConvoyRec next = nextConvoy(m.companyId);
        return obj(
                "Nickname", m.nickname,
                "IsUserbar", !m.userbar.isEmpty(),
                "UrlImageUserbar", m.userbar,
                "Company", c == null ? null : obj("CompanyID", c.id, "TagCompany", c.tag, "UserRole", m.role),
                "UrlBackground", m.background,
                "Indicator", m.indicator,
                "Karma", m.karma,
                "IsBanned", m.banned,
                "IsAdmin", m.admin,
                "IsDeletedAccaunt", false,
                "SteamID", m.steamId,
                "UserID", m.userId,
                "TruckersmpID", m.truckersmpId,
                "UserYear", m.year,
                "UserName", m.name,
                "UserFamily", m.family,
                "UserCity", m.city,
                "UserCountry", m.country,
                "UserAvatar", m.avatar,
                "Contracts", obj("PrivateContract", offer != null,
                        "CargoID_PrivateCtrt", offer == null ? "" : offer.cargo,
                        "PrivateCtrtCompleted", offer != null && m.contract.progress >= offer.goal,
                        "CompanyContracts", false),
                "Convoys", obj("isConvoy", next != null,
                        "UnixStartConvoy", next == null ? 0 : (int) startOf(next).toEpochSecond()),
                "Money", m.money,
                "Mail", seed.mail.stream().filter(x -> x.member == m.userId).count(),
                "Noti", seed.notifications.stream().filter(n -> n.member == m.userId).count(),
                "Error", false,
                "Trucks", List.of(obj("ETS2", truck(m.ets2), "Status", m.ets2.status),
                        obj("ATS", truck(m.ats), "Status", m.ats.status)),
                "PointsETS2", String.valueOf(m.ets2.points),
                "PointsATS", String.valueOf(m.ats.points));
    }

    private static Object truck(Seed.GameStats g) {
        return obj("Status", g.status, "FuelAVG", g.fuelAvg, "Mileage", String.valueOf(g.km), "Img", g.img);
    }

    // ---- news and notifications ----

    /** Newest post (highest id) first. The app's news screen sends the member's UserID as keyid. */
    synchronized Object news(String userId, String list) {
        Seed.Member viewer = memberById(userId);
        List<Seed.Post> posts = new ArrayList<>(seed.posts);
        posts.sort(Comparator.comparingInt((Seed.Post p) -> p.id).reversed());
        List<Object> out = new ArrayList<>();
        for (Seed.Post p : page(posts, list)) {
            boolean byMember = p.typeLink == 0;
            Seed.Member author = byMember ? memberByUserId(p.authorId) : null;
            Seed.Company vtc = byMember ? null : company(p.authorId);
            out.add(obj("Success", true, "IdNews", p.id, "TypeLink", p.typeLink, "IdAutor", p.authorId,
                    "NameAutor", author != null ? author.nickname : vtc != null ? vtc.title : "",
                    "ImgAutor", author != null ? author.avatar : vtc != null ? vtc.logo : "",
                    "TextNews", p.text, "ImgNews", p.img, "Like", p.likes,
                    "isLiked", viewer != null && p.likedBy.contains(viewer.keyId)));
        }
        return out;
    }

    synchronized Object like(String keyId, String postId) {
        Seed.Member m = memberByKey(keyId);
        Seed.Post post = seed.posts.stream().filter(p -> String.valueOf(p.id).equals(postId)).findFirst().orElse(null);
        if (m == null || post == null) {
            return obj("Success", false, "Like", post == null ? 0 : post.likes, "isLiked", false);
        }
        boolean liked = post.likedBy.remove(m.keyId);
        if (liked) {
            post.likes = Math.max(0, post.likes - 1);
        } else {
            post.likedBy.add(m.keyId);
            post.likes++;
        }
        return obj("Success", true, "Like", post.likes, "isLiked", !liked);
    }

    /** Newest first; an unknown key gets an empty list. */
    synchronized Object notifications(String keyId, String list) {
        Seed.Member m = memberByKey(keyId);
        if (m == null) return List.of();
        List<Seed.Notice> mine = seed.notifications.stream().filter(n -> n.member == m.userId)
                .sorted(Comparator.comparing((Seed.Notice n) -> n.date).thenComparingInt(n -> n.id).reversed())
                .collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Seed.Notice n : page(mine, list)) {
            Seed.Member author = memberByUserId(n.authorId);
            String name = author != null ? author.nickname : n.authorName != null ? n.authorName : seed.systemAuthor.name;
            String avatar = author != null ? author.avatar : n.authorAvatar != null ? n.authorAvatar : seed.systemAuthor.avatar;
            out.add(obj("Success", true, "VarNoti", n.kind, "IdUser", m.userId, "AutorNoti", n.authorId,
                    "AvatarAutor", avatar, "NameAutor", name, "NotiView", n.viewed,
                    "DateTime", LocalDateTime.parse(n.date, SEED_DATE_TIME).format(DATE_AT_TIME),
                    "TextNoti", n.text));
        }
        return out;
    }

    // ---- contracts ----

    synchronized Object todaysContracts() {
        return obj("Error", false, "Success", true,
                "Easy", offerCard(dayOffer(1)), "Hard", offerCard(dayOffer(2)), "Legend", offerCard(dayOffer(3)));
    }

    synchronized Object weekContract() {
        Seed.Offer w = seed.contracts.week;
        return obj("Text", w.text, "TimeSpan", w.timeSpan, "Image", w.image);
    }

    /** Day offers: DifStatus = variant - 1 (0, 1, 2); the week offer: DifStatus 3, varContract 0. */
    synchronized Object contractInfo(String keyId) {
        Seed.Member m = memberByKey(keyId);
        Seed.Running r = m == null ? null : m.contract;
        Seed.Offer o = r == null ? null : offerFor(r);
        boolean week = r != null && "week".equals(r.kind);
        Map<String, Object> reply = obj("Error", m == null,
                "currentProgress", r == null ? 0 : r.progress,
                "fullProgress", o == null ? 0 : o.goal,
                "varContract", r == null ? 0 : r.variant,
                "Difficult", o == null ? "" : o.difficulty,
                "DifStatus", r == null ? 0 : week ? 3 : r.variant - 1,
                "DateContract", r == null ? "" : r.date,
                "TextContract", o == null ? "" : o.text,
                "ImgContact", o == null ? "" : o.image,
                "IsGame", r == null ? "" : r.game,
                "Cargo", o == null ? "" : o.cargo);
        if (m == null) reply.put("Reason", "Пользователь не найден");
        return reply;
    }

    synchronized Object takeDayContract(String keyId, String variant, String game) {
        Seed.Member m = memberByKey(keyId);
        if (m == null) return refusal("Пользователь не найден");
        Seed.Offer offer = dayOffer(parseInt(variant, -1));
        if (offer == null) return refusal("Неизвестный контракт: " + variant);
        if (game == null || game.isBlank()) return refusal("Не выбрана игра");
        if (m.contract != null) return refusal("У вас уже есть активный контракт");
        m.contract = running("day", offer.variant, game.trim());
        return success("Контракт «" + offer.cargo + "» принят");
    }

    synchronized Object takeWeekContract(String keyId) {
        Seed.Member m = memberByKey(keyId);
        if (m == null) return refusal("Пользователь не найден");
        if (m.contract != null) return refusal("У вас уже есть активный контракт");
        m.contract = running("week", 0, "");
        return success("Недельный контракт «" + seed.contracts.week.cargo + "» принят");
    }

    /** Costs come from the seed's declineCost: day 20, week 45. Money equal to the cost is enough. */
    synchronized Object declineContract(String keyId) {
        Seed.Member m = memberByKey(keyId);
        if (m == null) return refusal("Пользователь не найден");
        if (m.contract == null) return refusal("Нет активного контракта");
        float cost = seed.contracts.declineCost.getOrDefault(m.contract.kind, 0f);
        if (m.money < cost) {
            return refusal("Недостаточно средств: отказ стоит " + amount(cost) + " кр, на счёте " + amount(m.money) + " кр");
        }
        m.money -= cost;
        m.contract = null;
        return success("Контракт отменён, списано " + amount(cost) + " кр");
    }

    private Seed.Running running(String kind, int variant, String game) {
        Seed.Running r = new Seed.Running();
        r.kind = kind;
        r.variant = variant;
        r.game = game;
        r.date = ZonedDateTime.now(ZONE).format(DATE_AT_TIME);
        return r;
    }

    private Seed.Offer dayOffer(int variant) {
        return seed.contracts.day.stream().filter(o -> o.variant == variant).findFirst().orElse(null);
    }

    private Seed.Offer offerFor(Seed.Running r) {
        return "week".equals(r.kind) ? seed.contracts.week : dayOffer(r.variant);
    }

    private static Object offerCard(Seed.Offer o) {
        return o == null ? null : obj("CargoName", o.cargo, "TimeSpan", o.timeSpan, "Image", o.image);
    }

    // ---- companies ----

    synchronized Object companyProfile(String id) {
        Seed.Company c = company(parseInt(id, -1));
        if (c == null) return obj("Error", true, "Reason", "Компания не найдена");
        List<Seed.Post> news = seed.posts.stream().filter(p -> p.typeLink != 0 && p.authorId == c.id)
                .collect(Collectors.toList());
        return obj("Id", c.id, "Title", c.title, "Background", c.background, "Logo", c.logo,
                "Description", c.description, "Discord", c.discord, "Rating", c.rating,
                "ConvCount", convoysOf(c.id).size(), "ReviewCount", c.reviewCount,
                "UserCount", seed.members.stream().filter(m -> m.companyId == c.id).count(),
                "NewsCount", news.size(), "LikeCount", news.stream().mapToInt(p -> p.likes).sum(),
                // the single ListAward is the newest award: the last one in the seed
                "ListAward", c.awards.isEmpty() ? null : c.awards.get(c.awards.size() - 1),
                "Award", obj("CountAward", c.awards.size(), "ListAward", c.awards),
                "Error", false, "Pro", c.pro, "Reason", "");
    }

    synchronized Object joinQuestions(String id) {
        Seed.Company c = company(parseInt(id, -1));
        boolean any = c != null && !c.questions.isEmpty();
        return obj("Success", any, "Questions", any ? c.questions : List.of());
    }

    /** v = company id, k = member KeyId, t0..t(n-1) = answers to the company's n questions. */
    synchronized Object joinRequest(Map<String, String> params) {
        Seed.Company c = company(parseInt(params.get("v"), -1));
        if (c == null) return joinReply(false, "Компания не найдена");
        Seed.Member m = memberByKey(params.get("k"));
        if (m == null) return joinReply(false, "Пользователь не найден");
        if (m.companyId == c.id) return joinReply(false, "Вы уже состоите в компании «" + c.title + "»");
        if (c.joinRequests.stream().anyMatch(r -> r.userId == m.userId)) {
            return joinReply(false, "Заявка в компанию «" + c.title + "» уже отправлена");
        }
        Map<String, String> answers = new LinkedHashMap<>();
        for (int i = 0; i < c.questions.size(); i++) {
            String answer = params.get("t" + i);
            if (answer == null || answer.isBlank()) return joinReply(false, "Нет ответа на вопрос " + (i + 1));
            answers.put(c.questions.get(i).quest, answer.trim());
        }
        c.joinRequests.add(new Seed.JoinRequest(m.userId, answers));
        return joinReply(true, "Заявка в компанию «" + c.title + "» отправлена");
    }

    // ---- convoys ----

    /**
     * Newest convoy first, PAGE_SIZE per page. Every item carries TotalConvoys = index of the last
     * page (pages - 1): CompanyConvoysFragment loads page 0, then asks pages 1..TotalConvoys and
     * treats a page above TotalConvoys as finished, so each page loads exactly once. A company with
     * no convoys (or an unknown one) gets one placeholder item with TotalConvoys -1 on page 0.
     */
    synchronized Object convoys(String vtc, String list) {
        Seed.Company c = company(parseInt(vtc, -1));
        List<Seed.ConvoyRec> all = c == null ? List.of() : convoysOf(c.id);
        if (all.isEmpty()) {
            if (parseInt(list, -1) != 0) return List.of();
            return List.of(obj("TotalConvoys", -1, "Success", false, "KeyConv", "",
                    "NameVTC", c == null ? "" : c.title, "AvatarVTC", c == null ? "" : c.logo, "OpenConvoy", 0,
                    "Img", "", "Start", "", "Finish", "", "TextTime", "", "UnixTime", "", "Today", "",
                    "Review", "", "Comment", "", "Members", "", "Available", 0));
        }
        int lastPage = (all.size() - 1) / PAGE_SIZE;
        String today = LocalDate.now(ZONE).toString();
        List<Object> out = new ArrayList<>();
        for (Seed.ConvoyRec r : page(all, list)) {
            out.add(obj("TotalConvoys", lastPage, "Success", true, "KeyConv", r.key,
                    "NameVTC", c.title, "AvatarVTC", c.logo, "OpenConvoy", r.open, "Img", r.img,
                    "Start", r.from, "Finish", r.to, "TextTime", startOf(r).format(DATE_AT_TIME),
                    "UnixTime", String.valueOf(startOf(r).toEpochSecond()),
                    "Today", r.date.equals(today) ? "1" : "0",
                    "Review", String.valueOf(r.reviews), "Comment", String.valueOf(r.comments),
                    "Members", String.valueOf(r.riders), "Available", r.av));
        }
        return out;
    }

    /**
     * An unknown or unavailable (av 0) convoy gives Error true. RequestStatus is 1 when the member
     * u belongs to the organising company; ConvoyStatus is 1 while the convoy has not started.
     */
    synchronized Object convoy(String key, String userKey) {
        Seed.ConvoyRec r = seed.convoys.stream().filter(x -> x.key.equals(key)).findFirst().orElse(null);
        if (r == null) return obj("Error", true, "Success", false, "Reason", "Конвой не найден");
        if (r.av == 0) return obj("Error", true, "Success", false, "Reason", "Конвой недоступен");
        Seed.Company c = company(r.vtc);
        Seed.Member m = memberByKey(userKey);
        ZonedDateTime start = startOf(r);
        ZonedDateTime gather = ZonedDateTime.of(LocalDate.parse(r.date), LocalTime.parse(r.gather), ZONE);
        return obj("RequestStatus", m != null && m.companyId == r.vtc ? 1 : 0,
                "ConvoyStatus", start.isAfter(ZonedDateTime.now(ZONE)) ? 1 : 0,
                "Company_start_id", placeIds.get(r.fromDepot), "Company_finish_id", placeIds.get(r.toDepot),
                "City_start_id", placeIds.get(r.from), "City_finish_id", placeIds.get(r.to),
                "Id_convoy", r.id, "UserVTC", r.vtc, "NameVTC", c == null ? "" : c.title,
                "Date", start.format(DATE), "Game", r.game, "Mileage", r.km,
                "GatheringTime", gather.format(DAY_MONTH_TIME), "Start_time", start.format(DAY_MONTH_TIME),
                "TimeDuration", (int) Math.round(r.hours * 3600),
                "City_start", r.from, "City_finish", r.to, "Company_start", r.fromDepot, "Company_finish", r.toDepot,
                "Relax", r.relax, "Server", r.server, "OpenConvoy", r.open, "UrlInfo", r.img,
                "TeamSpeak", c == null ? "" : c.discord, "Error", false, "Success", true);
    }

    private List<Seed.ConvoyRec> convoysOf(int companyId) {
        return seed.convoys.stream().filter(r -> r.vtc == companyId)
                .sorted(Comparator.comparing(Panel::startOf).reversed()).collect(Collectors.toList());
    }

    private Seed.ConvoyRec nextConvoy(int companyId) {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        return seed.convoys.stream().filter(r -> r.vtc == companyId && startOf(r).isAfter(now))
                .min(Comparator.comparing(Panel::startOf)).orElse(null);
    }

    private static ZonedDateTime startOf(Seed.ConvoyRec r) {
        return ZonedDateTime.of(LocalDate.parse(r.date), LocalTime.parse(r.start), ZONE);
    }

    // ---- ratings ----

    /**
     * game "0" = ETS2 numbers, "1" = ATS numbers; only members whose truck in that game has Status
     * true take part. Member ratings (trucks false): type "0" = every member, "1" = the requesting
     * member's company. Truck ratings: type = truckType of the member's truck in that game.
     * Lists are sorted descending (ties by userId); positions start at 1; my* = the requester's
     * position (0 when absent). Unknown key, game or type: error true and empty lists.
     */
    synchronized Object ratings(String keyId, String type, String game, boolean trucks) {
        Seed.Member viewer = memberByKey(keyId);
        int t = parseInt(type, Integer.MIN_VALUE);
        boolean ok = viewer != null && ("0".equals(game) || "1".equals(game))
                && (trucks ? t != Integer.MIN_VALUE : t == 0 || t == 1);
        List<Seed.Member> field = new ArrayList<>();
        if (ok) {
            for (Seed.Member m : seed.members) {
                Seed.GameStats g = m.stats(game);
                boolean in = trucks ? g.truckType == t : t == 0 || (viewer.companyId != 0 && m.companyId == viewer.companyId);
                if (g.status && in) field.add(m);
            }
        }
        String fourth = trucks ? "Mass" : "Money";
        Map<String, Object> reply = obj("error", !ok,
                "my", ok ? myStat(viewer, viewer.stats(game)) : null,
                "maxKarma", field.stream().mapToInt(m -> (int) m.karma).max().orElse(0));
        rating(reply, "Pokazatel", "steam_name", "userbar", "pokazatelMouth", field, game, viewer, g -> g.points);
        rating(reply, "Km", "steamName", "userBar", "mileageMouth", field, game, viewer, g -> g.km);
        rating(reply, "Li", "steam_name", "userBar", "liMouth", field, game, viewer, g -> g.liters);
        rating(reply, fourth, "steamName", "userBar", fourth.toLowerCase() + "Mouth", field, game, viewer,
                trucks ? g -> g.mass : g -> g.money);
        return reply;
    }

    /** Adds "Rating<name>" (rows) and "myRating<name>" (the viewer's position) to reply. */
    private void rating(Map<String, Object> reply, String name, String steamKey, String barKey, String valueKey,
                        List<Seed.Member> field, String game, Seed.Member viewer, ToLongFunction<Seed.GameStats> metric) {
        List<Seed.Member> sorted = new ArrayList<>(field);
        sorted.sort(Comparator.comparingLong((Seed.Member m) -> metric.applyAsLong(m.stats(game))).reversed()
                .thenComparingInt(m -> m.userId));
        List<Object> rows = new ArrayList<>();
        int mine = 0;
        for (int i = 0; i < sorted.size(); i++) {
            Seed.Member m = sorted.get(i);
            Seed.GameStats g = m.stats(game);
            Seed.Company c = company(m.companyId);
            if (m == viewer) mine = i + 1;
            rows.add(obj("position", i + 1, "id", m.userId, "name", (m.name + " " + m.family).trim(),
                    steamKey, m.nickname, "year", m.year, "city", m.city, "img", m.avatar, barKey, m.userbar,
                    "vip", m.vip, "pokazatel", g.points, "karma", (int) m.karma,
                    "idVtc", c == null ? 0 : c.id, "nameVtc", c == null ? "" : c.title,
                    "imgTruck", g.img, "nameTruck", g.truckName,
                    valueKey, String.valueOf(metric.applyAsLong(g)), "countMouth", String.valueOf(g.count)));
        }
        reply.put("Rating" + name, rows);
        reply.put("myRating" + name, mine);
    }

    private static Object myStat(Seed.Member m, Seed.GameStats g) {
        return obj("myLeague", league(m.indicator), "myIndex", g.points, "myMoney", (int) g.money,
                "myFuel", (int) g.liters, "myMileage", (int) g.km, "race", g.status);
    }

    /** Same bands as the app's Utils.checkLeague: under 500 km a day is league 4, over 1500 league 1. */
    private static int league(double perDay) {
        if (perDay < 500) return 4;
        if (perDay < 1000) return 3;
        if (perDay < 1500) return 2;
        return 1;
    }

    // ---- game-server API ----

    /** Game minutes since GAME_EPOCH: 6 per real minute. */
    Object gameTime() {
        long seconds = Instant.now().getEpochSecond() - GAME_EPOCH.getEpochSecond();
        return obj("error", false, "game_time", (int) (seconds / 10));
    }

    synchronized Object servers() {
        // Returns the seed's fixed server list, which stays the same for as long as this server
        // runs, unlike the public TruckersMP API, whose server list reflects live state such as
        // current player counts.
        return obj("error", false, "response", seed.servers);
    }

    // ---- helpers ----

    private Seed.Member memberByKey(String keyId) {
        if (keyId == null || keyId.isEmpty()) return null;
        return seed.members.stream().filter(m -> m.keyId.equals(keyId)).findFirst().orElse(null);
    }

    private Seed.Member memberById(String userId) {
        return memberByUserId(parseInt(userId, -1));
    }

    private Seed.Member memberByUserId(int userId) {
        return seed.members.stream().filter(m -> m.userId == userId).findFirst().orElse(null);
    }

    private Seed.Company company(int id) {
        return seed.companies.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    /** Page `list` (0-based) of items; a bad or past-the-end page is empty. */
    private static <T> List<T> page(List<T> items, String list) {
        int page = parseInt(list, -1);
        if (page < 0 || (long) page * PAGE_SIZE >= items.size()) return List.of();
        int from = page * PAGE_SIZE;
        return items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String amount(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static Object success(String reason) {
        return obj("Error", false, "Success", true, "Reason", reason);
    }

    private static Object refusal(String reason) {
        return obj("Error", true, "Success", false, "Reason", reason);
    }

    private static Object joinReply(boolean ok, String reason) {
        return obj("Success", ok, "Error", !ok, "Reason", reason);
    }

    /** An ordered JSON object from alternating keys and values. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}

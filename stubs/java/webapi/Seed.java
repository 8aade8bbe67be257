// Seed data for ApiServer: the shape of stubs/seed.json, read with Gson. Each server gets its own copy and mutates it.
package webapi;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Field initializers are the defaults for keys the seed leaves out (Gson runs them because every
 * class has a no-argument constructor). Leaf objects the API sends back unchanged (awards,
 * questions, servers) use the API's own key names.
 */
final class Seed {

    static final String DEFAULT_PATH = "stubs/seed.json";

    Author systemAuthor = new Author();
    List<Member> members = new ArrayList<>();
    List<Company> companies = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<Notice> notifications = new ArrayList<>();
    List<Mail> mail = new ArrayList<>();
    Contracts contracts = new Contracts();
    List<ConvoyRec> convoys = new ArrayList<>();
    List<Server> servers = new ArrayList<>();

    /** Reads the seed named by the system property vtcpanel.seed, else stubs/seed.json. */
    static Seed load() throws IOException {
        Path path = Path.of(System.getProperty("vtcpanel.seed", DEFAULT_PATH));
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(reader, Seed.class);
            if (seed == null) throw new IOException("empty seed file " + path.toAbsolutePath());
            return seed;
        }
    }

    static final class Author {
        String name = "", avatar = "";
    }

    static final class Member {
        int userId;
        String keyId = "", login = "", password = "";
        int companyId;            // 0: not in a company
        String role = "", nickname = "", name = "", family = "", year = "", city = "", country = "";
        String avatar = "", background = "", userbar = "";
        long steamId;
        int truckersmpId;
        float money;
        double indicator, karma;
        int vip, admin;
        boolean banned;
        String messagingKey = ""; // the "key" sent at login
        GameStats ets2 = new GameStats();
        GameStats ats = new GameStats();
        Running contract;         // null: no running contract

        GameStats stats(String game) {
            return "1".equals(game) ? ats : ets2;
        }
    }

    /** One member's truck and monthly numbers in one game. */
    static final class GameStats {
        boolean status;
        double fuelAvg;
        String img = "";
        int truckType = -1;       // the rating type code the app sends for this truck make
        String truckName = "";
        int points, count;
        long km, liters, money, mass;
    }

    /** A running contract: kind "day" (variant 1-3) or "week". */
    static final class Running {
        String kind = "day", game = "", date = "";
        int variant, progress;
    }

    static final class Company {
        int id, pro, reviewCount;
        String tag = "", title = "", description = "", logo = "", background = "", discord = "";
        double rating;
        List<Award> awards = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        List<JoinRequest> joinRequests = new ArrayList<>(); // filled at run time
    }

    static final class Award {
        @SerializedName("NameAward") String name = "";
        @SerializedName("DateAward") String date = "";
        @SerializedName("ImageAward") String image = "";
        @SerializedName("LinkChamp") String link = "";
    }

    static final class Question {
        @SerializedName("Id") int id;
        @SerializedName("Quest") String quest = "";
        @SerializedName("Placeholder") String placeholder = "";
    }

    static final class JoinRequest {
        final int userId;
        final Map<String, String> answers;

        JoinRequest(int userId, Map<String, String> answers) {
            this.userId = userId;
            this.answers = answers;
        }
    }

    /** typeLink 0: authorId is a member's userId; any other value: authorId is a company id. */
    static final class Post {
        int id, typeLink, authorId;
        String text = "", img = "";
        int likes;                // count from everyone, including likedBy
        List<String> likedBy = new ArrayList<>(); // KeyIds of seed members who like it
    }

    /** The author is the member whose userId is authorId; else authorName/authorAvatar, else systemAuthor. */
    static final class Notice {
        int id, member, kind, authorId, viewed;
        String authorName, authorAvatar;
        String date = "";         // yyyy-MM-dd HH:mm
        String text = "";
    }

    static final class Mail {
        int member;
        String from = "", subject = "";
    }

    static final class Contracts {
        List<Offer> day = new ArrayList<>();
        Offer week = new Offer();
        Map<String, Float> declineCost = Map.of("day", 20f, "week", 45f);
    }

    static final class Offer {
        int variant, goal;
        String difficulty = "", cargo = "", text = "", timeSpan = "", image = "";
    }

    static final class ConvoyRec {
        int id, vtc, km, reviews, comments, riders;
        int open = 1, av = 1;
        String key = "", game = "ETS2", server = "Simulation 1", img = "", relax = "";
        String date = "", gather = "", start = "";   // yyyy-MM-dd, HH:mm, HH:mm
        double hours;
        String from = "", fromDepot = "", to = "", toDepot = "";
    }

    /** Served as-is by /v2/servers; the field names are the reply's keys. */
    static final class Server {
        int id, port, players, queue, maxplayers, speedlimiter;
        String game = "", ip = "", name = "", shortname = "";
        boolean online, collisions, carsforplayers, policecarsforplayers, afkenabled, event, promods;
    }
}

/*
 * Supplies random lowercase names drawn from a fixed built-in list of biblical personal and place
 * names. One static array holds the list, and each Bible instance owns its own Random. getNames
 * picks an array index uniformly at random and keeps redrawing until the picked entry reaches a
 * minimum length. No state other than that Random carries over between calls, and no setup call is
 * needed before getNames.
 */
package com.zalteza.jina.jina.resources;

import java.util.Random;

/**
 * Instances share the name array but each draws from its own random sequence, so a caller can make
 * one instance and call getNames as often as needed.
 */
public class Bible {

    /**
     * Every entry is lowercase, and lengths run from two characters ("ar") up to eleven
     * ("adramyttium", "bartholomew", "jehoshaphat"). Many names appear more than once, such as
     * "jacob", "david" and "james". Since a draw picks an index rather than a distinct name, a
     * name listed k times comes up k times as often as a name listed once. Removing or adding
     * duplicates therefore changes how often each name is returned.
     */
    public static final String[] res = {"abel", "adam", "agag", "ahab", "ahaz",
            "amos", "anak", "anna", "arba", "boaz", "cain", "doeg", "enos", "esau",
            "ezra", "jael", "jehu", "joab", "joel", "john", "kish", "leah", "levi",
            "lois", "luke", "mara", "mark", "mary", "moab", "naum", "noah", "obed",
            "omri", "onan", "paul", "ruth", "saul", "seth", "shem", "uzza", "ziba",
            "abdiel", "abijah", "abijam", "abiram", "achsah", "agabus", "ahikam",
            "amalek", "andrew", "aquila", "asahel", "balaam", "baruch", "bilhah",
            "caesar", "cephas", "daniel", "darius", "dorcas", "elijah", "elisha",
            "elymas", "esaias", "esther", "eunice", "festus", "gallio", "gehazi",
            "gideon", "haggai", "hannah", "hoglah", "hushai", "isaiah", "israel",
            "jairus", "jeshua", "jethro", "joanna", "joseph", "joshua", "josiah",
            "jotham", "justus", "lamech", "lemuel", "lucius", "manoah", "marcus",
            "martha", "michal", "milcah", "miriam", "naaman", "naboth", "nahash",
            "nathan", "nimrod", "pashur", "paulus", "pharez", "philip", "phoebe",
            "pilate", "rachel", "rechab", "reuben", "rizpah", "salome", "samson",
            "samuel", "shebna", "shelah", "shimei", "simeon", "sisera", "thomas",
            "tirzah", "tobiah", "tobias", "uzziah", "uzziel", "vashti", "zilpah",
            "zophar", "isaac", "jacob", "david", "uriah", "jonah", "james", "ethan",
            "caleb", "asher", "aaron", "peter", "grace", "faith", "kezia", "jonah",
            "moses", "orpah", "sarah", "tamar", "asher", "isaac", "caleb", "silas",
            "jacob", "moses", "david", "israel", "james", "jesse", "jonah", "micah",
            "joash", "peter", "kezia", "naomi", "rhoda", "lydia", "sarah", "sarai",
            "uriel", "ariel", "amram", "yitro", "simon", "rahav", "barak", "aaron",
            "abram", "ariel", "asher", "ardon", "anaya", "aziel", "chava", "dinah",
            "elias", "enoch", "ester", "gomer", "hagar", "titus", "zimri", "hosea",
            "jabez", "jered", "jesse", "jonas", "judah", "keren", "lucas", "marah",
            "sarah", "silas", "steve", "benji", "aaron", "abiah", "asher", "caleb",
            "ethan", "hanan", "jacob", "jadon", "james", "jared", "jesse", "joash",
            "jonah", "lucas", "simon", "timon", "abiah", "abinoam", "abishag",
            "abishalom", "abubus", "accad", "accho", "achab", "achim", "achish",
            "achmetha", "achor", "achsah", "achshaph", "adaiah", "adalia", "adbeel",
            "addin", "adiel", "adlai", "admah", "admatha", "admin", "adna", "adnah",
            "adonikam", "adoniram", "adonizedek", "adoraim", "adoram", "adramyttium",
            "adria", "aduel", "adullam", "adummim", "aedias", "aesora", "agabus",
            "agag", "agagite", "agar", "agee", "agrippa", "agur", "ahab", "aharah",
            "aharhel", "ahasbai", "ahasuerus", "ahava", "ahaziah", "ahiah", "ahiam",
            "ahian", "ahiezer", "ahihud", "ahilud", "ahimaaz", "ahinadab", "ahinoam",
            "ahio", "ahiram", "ahisamach", "ahishar", "ahlab", "ahoah", "aholah",
            "aholiab", "aholibah", "ahuzam", "ahuzzath", "aiah", "aiath", "ajalon",
            "akeldama", "akkad", "akkub", "akrabbim", "alemeth", "alian", "alpheus",
            "alush", "alvah", "amad", "amal", "amalek", "aman", "amana", "amariah",
            "amasa", "amasai", "amashai", "ami", "amaziah", "aminadab", "amittai",
            "ammah", "ammiel", "ammihud", "amminadab", "ammishaddai", "ammizabad",
            "ammon", "amnon", "amok", "amon", "amorite", "amos", "amraphel", "anah",
            "anaharath", "anaiah", "anak", "anamim", "anani", "ananias", "anathema",
            "anathoth", "anem", "aner", "aniam", "anim", "anna", "annas", "antioch",
            "antipas", "anub", "apelles", "aphekah", "aphik", "aphiah", "apollonia",
            "apollonius", "apollos", "apphia", "ar", "ara", "arab", "ararat",
            "arcturus", "ardon", "areli", "areopagus", "aretas", "argob", "arimathea",
            "arioch", "arnon", "aroer", "arpad", "arphaxad", "artemas", "asaiah",
            "asaph", "asareel", "asenath", "ashan", "ashbel", "ashdod", "asher",
            "asherah", "ashima", "ashkenaz", "ashnah", "ashriel", "ashtaroth", "ashur",
            "asia", "asiel", "askelon", "asnapper", "asriel", "assir", "asshurim",
            "assos", "assur", "assyria", "asuppim", "asyncritus", "atad", "atarah",
            "ater", "athach", "athaiah", "athaliah", "athlai", "attai", "attalia",
            "aven", "avim", "avith", "azaliah", "azaniah", "azariah", "azaz", "azazel",
            "azaziah", "azekah", "azmaveth", "azmon", "azor", "azotus", "azrael",
            "azriel", "azrikam", "azubah", "azur", "azzan", "adam", "seth", "enos",
            "kenan", "mahalalel", "jared", "enoch", "methuselah", "lamech", "noah",
            "shem", "adam", "cain", "enoch", "irad", "mehujael", "methusael", "lamech",
            "cainan", "shelah", "eber", "peleg", "reu", "serug", "nahor", "terah", "abraham",
            "isaac", "jacob", "judah", "perez", "hezron", "ram", "amminadab",
            "nahshon", "salmon", "boaz", "obed", "jesse", "david", "joshua", "deborah",
            "gideon", "eli", "elkanah", "hannah", "abigail", "samuel", "gad", "nathan",
            "david", "solomon", "jeduthun", "ahijah", "shemaiah", "elijah", "elisha", "iddo",
            "hanani", "jehu", "micaiah", "jahaziel", "eliezer", "zechariah", "huldah", "jeremiah",
            "ezekiel", "daniel", "hosea", "joel", "amos", "obadiah", "jonah", "micah", "nahum",
            "habakkuk", "zephaniah", "haggai", "zechariah", "malachi", "beor", "balaam", "amoz",
            "beeri", "baruch", "agur", "uriah", "buzi", "mordecai", "esther", "oded", "azariah",
            "saul", "david", "solomon", "jeroboam", "nadab", "baasha", "elah", "zimri",
            "tibni", "omri", "ahab", "ahaziah", "jehoram", "jehu", "jehoahaz", "jehoash",
            "zechariah", "shallum", "menahem", "pekahiah", "pekah", "hoshea", "rehoboam",
            "abijam", "jehoshaphat", "jehoram", "ahaziah", "athaliah", "jehoash", "amaziah",
            "uzziah", "jotham", "ahaz", "hezekiah", "manasseh", "amon", "josiah",
            "jehoahaz", "jehoiakim", "jeconiah", "zedekiah", "asher", "benjamin", "judah",
            "levi", "naphtali", "reuben", "simeon", "zebulun", "apollos", "aquila",
            "dionysius", "epaphras", "joseph", "lazarus", "luke", "mark", "martha",
            "mary", "magdalene", "nicodemus", "onesimus", "philemon", "priscilla",
            "silas", "sopater", "stephen", "timothy", "titus", "agabus", "anna",
            "simeon", "john", "caiaphas", "annas", "zechariah", "matthias", "paul",
            "barnabas", "james", "jude", "peter", "simon", "cephas", "andrew",
            "james", "zebedee", "john", "philip", "bartholomew", "thomas", "matthew",
            "james", "alphaeus", "judas", "thaddeus", "lebbaeus", "simon", "judas",
            "iscariot", "mary", "jesus", "joseph", "jude", "clopas", "abraham",
            "isaac", "jacob", "judah", "tamar", "perez", "hezron", "ram", "amminadab",
            "nahshon", "salmon", "rachab", "boaz", "ruth", "obed", "jesse", "david",
            "bathsheba", "solomon", "rehoboam", "abijah", "asa", "jehoram", "ahaziah",
            "jotham", "ahaz", "hezekiah", "manasseh", "amon", "josiah", "jeconiah",
            "shealtiel", "zerubbabel", "abiud", "eliakim", "azor", "zadok", "achim",
            "eliud", "eleazar", "matthan", "jacob", "jesus", "lazarus", "luke", "mark",
            "martha", "mary", "magdalene", "nicodemus", "onesimus", "philemon",
            "priscilla", "silas", "sopater", "stephen", "timothy", "titus", "agabus",
            "anna", "simeon", "john", "caiaphas", "annas", "zechariah", "matthias",
            "paul", "barnabas", "james", "jude", "peter", "simon", "cephas", "andrew",
            "james", "zebedee", "john", "philip", "bartholomew", "thomas", "matthew",
            "james", "alphaeus", "judas", "thaddeus", "lebbaeus", "simon", "judas",
            "iscariot", "mary", "jesus", "joseph", "jude", "clopas", "abraham",
            "isaac", "jacob", "judah", "tamar", "perez", "hezron", "ram", "amminadab",
            "nahshon", "salmon", "rachab", "boaz", "ruth", "obed", "jesse", "david",
            "bathsheba", "solomon", "rehoboam", "abijah", "asa", "jehoram", "ahaziah",
            "jotham", "ahaz", "hezekiah", "manasseh", "amon", "josiah", "jeconiah",
            "shealtiel", "zerubbabel", "abiud", "eliakim", "azor", "zadok", "achim",
            "eliud", "eleazar", "matthan", "jacob", "jesus"};
    /**
     * This Random is created without a seed, so the names returned differ from run to run. Each
     * instance has its own Random, so calls on one instance follow one sequence.
     */
    private Random random = new Random();

    // Draws random names until one is at least nameLength characters long.
    public String getNames(int nameLength) {
        // nextInt(res.length) returns a value from 0 to res.length - 1, so every entry can be
        // picked and the index never runs past the array. This first pick is made before any
        // length check. For a nameLength of zero or less, the loop below never runs and this entry
        // is returned as is.
        String name = res[random.nextInt(res.length)];
        // Each pick is independent and with replacement. If m of the n entries are at least
        // nameLength long, a pick succeeds with chance m/n, so on average n/m picks are needed.
        // For example, a limit of 3 rejects only "ar" and the other two-letter entries and almost
        // always passes on the first pick. A limit of 11 is met only by the few eleven-letter
        // entries, so it takes many picks. Callers must pass at most 11, the longest entry's
        // length, because at any larger value no entry ever qualifies.
        while(name.length() < nameLength) {
            // A rejected name is not removed from the pool. The same short name can be picked
            // again later, and the odds stay the same on every pick.
            name = res[random.nextInt(res.length)];
        }

        // The returned string is always at least nameLength characters long, except when
        // nameLength is zero or negative, where any entry is accepted. It is one of the array's
        // own string objects, not a newly built string.
        return name;
    }

}

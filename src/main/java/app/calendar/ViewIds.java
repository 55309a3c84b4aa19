package app.calendar;

/**
 * These are literal non-final ints rather than references to generated fields. Nothing checks them
 * at build time, and any class can reassign one for every later reader.
 */
public abstract class ViewIds {
    public static int viewA = 2131296399;
    public static int viewAAlt = 2131296887;
    public static int viewB = 2131296400;
    public static int viewBAlt = 2131296889;
    public static int viewC = 2131296401;
    public static int viewCAlt = 2131296892;
    public static int viewD = 2131296402;
    public static int viewDAlt = 2131296910;
    public static int viewE = 2131296403;
    public static int viewEAlt = 2131296911;
    public static int viewF = 2131296404;
    public static int viewFAlt = 2131296912;
    public static int viewG = 2131296405;
    public static int viewGAlt = 2131296913;
    public static int viewH = 2131296406;
    public static int viewHAlt = 2131296915;
    public static int viewI = 2131296407;
    public static int viewIAlt = 2131296918;
    public static int viewJ = 2131296412;
    public static int viewJAlt = 2131296920;
    public static int viewK = 2131296414;
    public static int viewKAlt = 2131296921;
    public static int viewL = 2131296418;
    public static int viewLAlt = 2131296922;
    public static int viewM = 2131296452;
    public static int viewMAlt = 2131296923;
    public static int viewN = 2131296466;
    public static int viewNAlt = 2131296924;
    public static int viewO = 2131296469;
    public static int viewOAlt = 2131296925;
    public static int viewP = 2131296470;
    public static int viewPAlt = 2131296926;
    public static int viewQ = 2131296471;
    public static int viewQAlt = 2131296927;
    public static int viewR = 2131296472;
    public static int viewRAlt = 2131296928;
    public static int viewS = 2131296518;
    public static int viewSAlt = 2131296929;
    public static int viewT = 2131296519;
    public static int viewTAlt = 2131296930;
    public static int viewU = 2131296520;
    public static int viewUAlt = 2131296932;
    public static int viewV = 2131296521;
    public static int viewVAlt = 2131296933;
    public static int viewW = 2131296540;
    public static int viewWAlt = 2131296934;
    public static int viewX = 2131296550;
    public static int viewXAlt = 2131296935;
    public static int viewY = 2131296551;
    public static int viewYAlt = 2131296936;
    public static int viewZ = 2131296552;
    public static int viewZAlt = 2131296937;

    /**
     * The lowercase group is independent of the uppercase one. Some entries have one or two Alt
     * values, and each is a separate field that must be kept separately.
     */
    public static int viewLowA = 2131296330;
    public static int viewLowAAlt = 2131296588;
    public static int viewLowAAlt2 = 2131296938;
    public static int viewLowB = 2131296368;
    public static int viewLowBAlt = 2131296605;
    public static int viewLowBAlt2 = 2131296939;
    public static int viewLowC = 2131296369;
    public static int viewLowCAlt = 2131296609;
    public static int viewLowCAlt2 = 2131296940;
    public static int viewLowD = 2131296370;
    public static int viewLowDAlt = 2131296612;
    public static int viewLowDAlt2 = 2131296941;
    public static int viewLowE = 2131296371;
    public static int viewLowEAlt = 2131296615;
    public static int viewLowEAlt2 = 2131296942;
    public static int viewLowF = 2131296372;
    public static int viewLowFAlt = 2131296640;
    public static int viewLowFAlt2 = 2131296954;
    public static int viewLowG = 2131296374;
    public static int viewLowGAlt = 2131296644;
    public static int viewLowGAlt2 = 2131296966;
    public static int viewLowH = 2131296375;
    public static int viewLowHAlt = 2131296645;
    public static int viewLowHAlt2 = 2131296979;
    public static int viewLowI = 2131296377;
    public static int viewLowIAlt = 2131296646;
    public static int viewLowIAlt2 = 2131296980;
    public static int viewLowJ = 2131296378;
    public static int viewLowJAlt = 2131296680;
    public static int viewLowK = 2131296379;
    public static int viewLowKAlt = 2131296719;
    public static int viewLowL = 2131296380;
    public static int viewLowLAlt = 2131296720;
    public static int viewLowM = 2131296381;
    public static int viewLowMAlt = 2131296721;
    public static int viewLowN = 2131296382;
    public static int viewLowNAlt = 2131296744;
    public static int viewLowO = 2131296383;
    public static int viewLowOAlt = 2131296750;
    public static int viewLowP = 2131296384;
    public static int viewLowPAlt = 2131296751;
    public static int viewLowQ = 2131296385;
    public static int viewLowQAlt = 2131296757;
    public static int viewLowR = 2131296386;
    public static int viewLowRAlt = 2131296764;
    public static int viewLowS = 2131296387;
    public static int viewLowSAlt = 2131296777;
    public static int viewLowT = 2131296388;
    public static int viewLowTAlt = 2131296778;
    public static int viewLowU = 2131296390;
    public static int viewLowUAlt = 2131296795;
    public static int viewLowV = 2131296394;
    public static int viewLowVAlt = 2131296839;
    public static int viewLowW = 2131296395;
    public static int viewLowWAlt = 2131296841;
    public static int viewLowX = 2131296396;
    public static int viewLowXAlt = 2131296863;
    public static int viewLowY = 2131296397;
    public static int viewLowYAlt = 2131296872;
    public static int viewLowZ = 2131296398;
    public static int viewLowZAlt = 2131296874;
}

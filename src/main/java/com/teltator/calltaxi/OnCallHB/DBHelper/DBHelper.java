/*
 * Keeps the app's local SQLite database of order records, saved addresses, a user profile,
 * settings rows and short text lists, all created in one file. On first open onCreate builds
 * fifteen tables and seeds the Function table; a version change drops all of them and rebuilds
 * them empty. Query methods take a table name and return a Cursor; insert methods copy bean
 * getters into shared column names; update and delete methods match rows by book_id or by a
 * caller-given column. Most tables reuse the same column constants, so one helper can write to
 * several tables. Callers own each returned Cursor and must close it.
 */
package com.teltator.calltaxi.OnCallHB.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.OnCallHB.bean.DriverOrder;
import com.teltator.calltaxi.OnCallHB.bean.MDDAddress;
import com.teltator.calltaxi.OnCallHB.bean.User;

/**
 * SQLDB
 */

public class DBHelper extends SQLiteOpenHelper {
    /**
     * The database file name; changing it makes the helper open a new, empty file and leaves the
     * old data behind.
     */
    private static final String DATABASE_NAME = "BOOKS_db";
    /**
     * Raising this makes onUpgrade run on existing installs, which deletes every stored row.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * These values are the real SQL table names that callers pass as name or tableName; renaming
     * one leaves the table already created on a device unreachable.
     */
    public static final String TABLE_NAME = "OnCall";
    public static final String TABLE_NAME2 = "FanWei";
    public static final String TABLE_NAME3 = "JianGe";
    public static final String TABLE_NAME4 = "XingJi";
    public static final String TABLE_NAME5 = "beizhu";
    public static final String MDD_ADDRESS = "MDDAddress";
    public static final String COMMONL_ADDRESS = "Commonl_Address";
    public static final String COMPANY_ADDRESS = "Company";
    public static final String HOME_ADDRESS = "Home_Address";
    public static final String USER = "User";
    public static final String DETAILS = "Details";


    /**
     * Both tables get the same three-column layout as TABLE_NAME5: book_id, title_time and tle_r.
     */
    public static final String NONE_DRESS = "beizhuYiZhuo";
    public static final String NONE_OUTHER = "beizhuQiTa";

    public static final String BEIZHU_INSSERT = "beiinsert";
    public static final String FUNCTION = "Function";

    //TABLE_NAME
    public static final String BOOK_ID = "book_id";
    /**
     * TITLE_TIME and TIL exist in every table except User, so insert2, insert3 and selectName work
     * on any table but that one.
     */
    public static final String TITLE_TIME = "title_time";
    public static final String TIL = "tle_r";
    public static final String Q1_LEFT = "qi_left";
    public static final String QI_RAGHT = "qi_raght";
    public static final String ZHONG_LEFT = "zhong_left";
    public static final String NAME = "driver_name";
    public static final String ID = "driver_id";
    public static final String XING = "driver_xing";
    public static final String DRIVERIMG = "driver_img";
    /**
     * The driver phone column (driver_iphone) is separate from USER_IPONE (user_ipone), which is
     * the column PagingQuery and updateUser filter on.
     */
    public static final String IPHONE = "driver_iphone";
    public static final String NOTE = "single_note";
    public static final String STATE = "single_type";
    public static final String ZHIFUTYPE = "driver_zhifutype";
    public static final String TYPE = "type";
    public static final String DIANDN_ID = "diandn_id";
    public static final String CAL_TIME = "cal_time";
    public static final String JIN = "jin";
    public static final String WEI = "wei";
    public static final String SC_LUDUAN = "sc_luduan";
    public static final String SC_DIDIAN = "sc_didian";
    public static final String MDD = "mdd";
    public static final String MDD_JIN = "mdd_jin";
    public static final String MDD_WEI = "mdd_wei";
    public static final String AGE = "age";
    public static final String YONGHU_NAME = "yonghu_name";
    public static final String APPOINTME = "appointment";
    public static final String REQUEST = "request";
    public static final String CALL_TYPE = "call_type";
    public static final String XINGJI = "xingji";
    public static final String BANJING = "banjing";
    public static final String CANCE_WAY = "CaneWay";

    //TABLE_NAME USER
    public static final String USER_NAME = "user_name";
    public static final String USER_IMG = "user_img";
    public static final String USER_AGE = "user_age";
    /**
     * USER_IPONE also appears in OnCall and the four address tables, not only in User.
     */
    public static final String USER_IPONE = "user_ipone";
    public static final String USER_BEIYONGONE = "user_beiyong_one";
    public static final String USER_BEIYONGTWO = "user_beiyong_two";

    //TABLE_NAME MDD_ADDRESS  COMMONL_ADDRESS
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";

    /**
     * Nothing is opened here; the file is created and onCreate runs on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file does not exist yet, inside the transaction
     * SQLiteOpenHelper opens for it; if any statement throws, no table is kept. Code that reads
     * these select * cursors by column position depends on this column order, so a column added in
     * the middle shifts every later index.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // OnCall has 33 columns: the integer book_id and 32 text columns; insertYuYue fills all of
        // them except book_id and CANCE_WAY.
        String createOnCall = new StringBuffer().append("CREATE TABLE ").append(TABLE_NAME).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")//0
                .append(TITLE_TIME).append(" text, ")//1  发单时间
                .append(TIL).append(" text, ")//2 终点时间
                .append(Q1_LEFT).append(" text,")//3 发单
                .append(QI_RAGHT).append(" text, ")//4  发单
                .append(ZHONG_LEFT).append(" text, ")//5 中间 司机 车型
                .append(NAME).append(" text, ")//6司机姓名
                .append(ID).append(" text, ")//7司机ID
                .append(XING).append(" text, ")//8司机打分星
                .append(DRIVERIMG).append(" text, ")//9司机头像
                .append(IPHONE).append(" text, ")//10司机手机号
                .append(NOTE).append(" text, ")//11 发布短语
                .append(STATE).append(" text, ")//12 发布短语type
                .append(ZHIFUTYPE).append(" text,") //13
                //订单数据
                .append(TYPE).append(" text, ") //14
                .append(DIANDN_ID).append(" text, ")//15
                .append(CAL_TIME).append(" text, ")//订单历史完成时间16

                .append(JIN).append(" text, ")//17
                .append(WEI).append(" text, ")//18
                .append(SC_LUDUAN).append(" text, ")//19
                .append(SC_DIDIAN).append(" text, ")//20
                //乘客
                .append(MDD).append(" text, ")//21
                .append(MDD_JIN).append(" text, ")//22
                .append(MDD_WEI).append(" text, ")//23
                .append(AGE).append(" text, ")//24
                .append(YONGHU_NAME).append(" text, ")//25
                .append(REQUEST).append(" text, ")//26
                .append(CALL_TYPE).append(" text, ")//27
                .append(XINGJI).append(" text, ")//28
                .append(BANJING).append(" text, ")//29
                .append(CANCE_WAY).append(" text, ")//30
                .append(USER_IPONE).append(" text,")//31
                .append(APPOINTME).append(" text)")//32
                .toString();
        // FanWei, JianGe, XingJi, beizhu, beiinsert, beizhuYiZhuo and beizhuQiTa all share this
        // book_id, title_time, tle_r layout.
        String createFanWei = new StringBuffer().append("CREATE TABLE ").append(TABLE_NAME2).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text , ")
                .append(TIL).append(" text)").toString();

        String createJianGe = new StringBuffer().append("CREATE TABLE ").append(TABLE_NAME3).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text)").toString();

        String createXingJi = new StringBuffer().append("CREATE TABLE ").append(TABLE_NAME4).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text)").toString();

        // Function and Details share this six-column layout; insertPingJia writes exactly its five
        // text columns.
        String createFunction = new StringBuffer().append("CREATE TABLE ").append(FUNCTION).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text, ")
                .append(Q1_LEFT).append(" text,")
                .append(QI_RAGHT).append(" text,")
                .append(ZHONG_LEFT).append(" text)")
                .toString();

        String createDetails = new StringBuffer().append("CREATE TABLE ").append(DETAILS).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text, ")
                .append(Q1_LEFT).append(" text,")
                .append(QI_RAGHT).append(" text,")
                .append(ZHONG_LEFT).append(" text)").toString();

        String createBeizhu = new StringBuffer().append("CREATE TABLE ").append(TABLE_NAME5).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text)").toString();

        String createBeizhuInsert = new StringBuffer().append("CREATE TABLE ").append(BEIZHU_INSSERT).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text)").toString();

        String createNoneDress = new StringBuffer().append("CREATE TABLE ").append(NONE_DRESS).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text)").toString();

        String createNoneOther = new StringBuffer().append("CREATE TABLE ").append(NONE_OUTHER).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text)").toString();

        // The four address tables are identical, which lets insertMddAddress and
        // insertCommonlAddress take the table as a parameter.
        String createMddAddress = new StringBuffer().append("CREATE TABLE ").append(MDD_ADDRESS).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text, ")
                .append(LONGITUDE).append(" text, ")
                .append(LATITUDE).append(" text, ")
                .append(Q1_LEFT).append(" text, ")
                .append(USER_IPONE).append(" text)")
                .toString();

        String createCommonlAddress = new StringBuffer().append("CREATE TABLE ").append(COMMONL_ADDRESS).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text, ")
                .append(LONGITUDE).append(" text, ")
                .append(LATITUDE).append(" text, ")
                .append(Q1_LEFT).append(" text, ")
                .append(USER_IPONE).append(" text)")
                .toString();
        String createHomeAddress = new StringBuffer().append("CREATE TABLE ").append(HOME_ADDRESS).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text, ")
                .append(LONGITUDE).append(" text, ")
                .append(LATITUDE).append(" text, ")
                .append(Q1_LEFT).append(" text, ")
                .append(USER_IPONE).append(" text)")
                .toString();
        String createCompanyAddress = new StringBuffer().append("CREATE TABLE ").append(COMPANY_ADDRESS).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(TITLE_TIME).append(" text, ")
                .append(TIL).append(" text, ")
                .append(LONGITUDE).append(" text, ")
                .append(LATITUDE).append(" text, ")
                .append(Q1_LEFT).append(" text, ")
                .append(USER_IPONE).append(" text)")
                .toString();

        // Note that insertUser fills the user_age column from getUser_gender.
        String createUser = new StringBuffer().append("CREATE TABLE ").append(USER).append(" (")
                .append(BOOK_ID).append(" INTEGER primary key autoincrement, ")
                .append(USER_NAME).append(" text, ")
                .append(USER_IMG).append(" text, ")
                .append(USER_AGE).append(" text,")
                .append(USER_IPONE).append(" text,")
                .append(USER_BEIYONGONE).append(" text,")
                .append(USER_BEIYONGTWO).append(" text)").toString();

        // All fifteen tables are created before insertDeFault runs, and the Function table must
        // exist by then because the seeding writes to it.
        db.execSQL(createOnCall);
        db.execSQL(createFanWei);
        db.execSQL(createJianGe);
        db.execSQL(createXingJi);
        db.execSQL(createFunction);
        db.execSQL(createDetails);
        db.execSQL(createBeizhu);
        db.execSQL(createNoneDress);
        db.execSQL(createNoneOther);
        db.execSQL(createMddAddress);
        db.execSQL(createCommonlAddress);
        db.execSQL(createHomeAddress);
        db.execSQL(createCompanyAddress);
        db.execSQL(createBeizhuInsert);
        db.execSQL(createUser);


        // The db parameter is used instead of getWritableDatabase, because calling that from
        // inside onCreate throws an IllegalStateException for recursive access.
        insertDeFault(db);
    }

    // Function rows 1-5 start at "0"; row 5 holds CUAFunctionActivity's func_baocun switch
    public void insertDeFault(SQLiteDatabase db) {
        // Only title_time is set; tle_r through zhong_left stay null until update(id, column,
        // value, FUNCTION) writes them. On a fresh table autoincrement gives the rows book_id 1 to
        // 5.
        for (int i = 0; i < 5; i++) {
            ContentValues cv = new ContentValues();
            cv.put(TITLE_TIME, "0");
            db.insert(FUNCTION, null, cv);
        }
    }

    /**
     * Whatever the old and new versions are, every table is dropped and rebuilt, so all orders,
     * addresses and the user row are lost and Function is re-seeded with five rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String dropOnCall = "DROP TABLE IF EXISTS " + TABLE_NAME;
        String dropFanWei = "DROP TABLE IF EXISTS " + TABLE_NAME2;
        String dropJianGe = "DROP TABLE IF EXISTS " + TABLE_NAME3;
        String dropXingJi = "DROP TABLE IF EXISTS " + TABLE_NAME4;
        String dropFunction = "DROP TABLE IF EXISTS " + FUNCTION;
        String dropDetails = "DROP TABLE IF EXISTS " + DETAILS;
        String dropBeizhu = "DROP TABLE IF EXISTS " + TABLE_NAME5;
        String dropMddAddress = "DROP TABLE IF EXISTS " + MDD_ADDRESS;
        String dropCommonlAddress = "DROP TABLE IF EXISTS " + COMMONL_ADDRESS;
        String dropHomeAddress = "DROP TABLE IF EXISTS " + HOME_ADDRESS;
        String dropCompanyAddress = "DROP TABLE IF EXISTS " + COMPANY_ADDRESS;
        String dropUser = "DROP TABLE IF EXISTS " + USER;
        String dropNoneDress = "DROP TABLE IF EXISTS " + NONE_DRESS;
        String dropNoneOther = "DROP TABLE IF EXISTS " + NONE_OUTHER;
        String dropBeizhuInsert = "DROP TABLE IF EXISTS " + BEIZHU_INSSERT;
        // IF EXISTS lets each drop succeed even when that table was never created.
        db.execSQL(dropOnCall);
        db.execSQL(dropFanWei);
        db.execSQL(dropJianGe);
        db.execSQL(dropXingJi);
        db.execSQL(dropFunction);
        db.execSQL(dropDetails);
        db.execSQL(dropBeizhu);
        db.execSQL(dropMddAddress);
        db.execSQL(dropCommonlAddress);
        db.execSQL(dropHomeAddress);
        db.execSQL(dropCompanyAddress);
        db.execSQL(dropUser);
        db.execSQL(dropNoneDress);
        db.execSQL(dropNoneOther);
        db.execSQL(dropBeizhuInsert);
        // The rebuild has to follow all the drops, or the CREATE TABLE statements would fail
        // because the tables still exist.
        onCreate(db);
    }

    /**
     * Substring match: value is wrapped in %, so value "12" matches "3120". A % or _ inside value
     * also acts as a wildcard, and SQLite LIKE ignores ASCII case. A null value becomes the text
     * "%null%". name and column go into the SQL text as identifiers.
     */
    public Cursor selectColumnCalue(String name, String column, String value) {//查询信息所有
        String sql = "select * from " + name + " where " + column + " like ?";
        //开启只读数据库
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + value + "%"});
        return cursor;
    }

    /**
     * A row is returned only when both columns equal their values exactly. String.valueOf turns a
     * null argument into the text "null", so it matches stored "null" text and never an SQL NULL.
     */
    public Cursor selectColumnCalueJieDan(String name, String column, String value,String columntwo, String valuewo) {//查询信息所有
        //开启只读数据库
        String sql = "select * from " + name + " where " + column + " = ? and  "+columntwo+" = ?";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(value), String.valueOf(valuewo)});
        return cursor;
    }
    /**
     * Exact equality, unlike the LIKE match in selectColumnCalue; a null value again becomes the
     * text "null".
     */
    public Cursor aCcurateSelectColumnCalue(String name, String column, String value) {//查询信息所有
        //开启只读数据库
        String sql = "select * from " + name + " where " + column + " = ?";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(value)});
        return cursor;
    }

    /**
     * value is written straight into the SQL as an integer. The result has at most the rows
     * whose column equals it, so the descending order only matters when that column is not
     * unique.
     */
    public Cursor selectTiaoJian(String name, String column, int value) {
        // Example: selectTiaoJian(FUNCTION, BOOK_ID, 5) gives "select * from Function where
        // book_id=5 order by book_id desc", which returns the fifth seeded row.
        String sql = "select * from " + name + " where  " + column + "=" + value + " order by " + column + " desc";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        return cursor;
    }

    /**
     * Matches title_time exactly, so name must be a table that has that column, that is, any table
     * but User.
     */
    public Cursor selectName(String name, String text) {
        String sql = "select * from " + name + " where  title_time=? ";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(text)});
        return cursor;
    }

    /**
     * book_id only grows, so the newest row comes first.
     */
    public Cursor select(String name) {//查询最新数据根据ID排序
        String sql = "select * from " + name + " order by book_id desc";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        return cursor;
    }

    /**
     * WhichArticle is a row offset, not a page number. With querynumber 10 and WhichArticle 20 the
     * query skips the 20 newest rows for that phone and returns the next 10. Only OnCall and the
     * four address tables have user_ipone.
     */
    public Cursor PagingQuery(String name, int querynumber, int WhichArticle, String userIphone) {
        String sql = "select * from " + name + "  where user_ipone=? order by book_id desc limit  " + querynumber + " offset " + WhichArticle;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userIphone)});
        return cursor;
    }

    /**
     * With no ORDER BY, SQLite promises no row order.
     */
    public Cursor selectNoDesc(String name) {//查询信息所有
        //开启只读数据库
        String sql = "select * from " + name;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        return cursor;
    }



    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertUser(User user) {
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(USER_NAME, user.getUser_name());
        cv.put(USER_IMG, user.getUser_img());
        cv.put(USER_AGE, user.getUser_gender());
        cv.put(USER_IPONE, user.getUser_ipone());
        cv.put(USER_BEIYONGONE, user.getUser_beiyong_one());
        cv.put(USER_BEIYONGTWO, user.getUser_beiyong_two());
        long row = db.insert(USER, null, cv);
        return row;
    }

    /**
     * Only three columns are written, so longitude, latitude and user_ipone stay null, and
     * PagingQuery, which filters on user_ipone, never returns these rows.
     */
    public long insertMddAddress(MDDAddress address, String name) {
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(TITLE_TIME, address.getCommonl_address());
        cv.put(TIL, address.getCommonl_address_xiang());
        cv.put(Q1_LEFT, address.getYuliu());
        long row = db.insert(name, null, cv);
        return row;
    }

    /**
     * Unlike insertMddAddress this also stores coordinates and the user phone, so the row can be
     * found by PagingQuery and updateUser.
     */
    public long insertCommonlAddress(CommonlAddress address, String name) {
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(TITLE_TIME, address.getCommonl_address());
        cv.put(TIL, address.getCommonl_address_xiang());
        cv.put(Q1_LEFT, address.getYuliu());
        cv.put(LONGITUDE, address.getLongitude());
        cv.put(LATITUDE, address.getLatitude());
        cv.put(USER_IPONE, address.getUseriphone());
        long row = db.insert(name, null, cv);
        return row;
    }

    /**
     * Only OnCall has these columns, so any other table name makes the insert fail and return -1.
     * CANCE_WAY is not written and stays null until an update sets it.
     */
    public long insertYuYue(DriverOrder driverOrder, String name) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(TITLE_TIME, driverOrder.getTitle_time());//1  发单

        cv.put(TIL, driverOrder.getTle_r());//2
        cv.put(Q1_LEFT, driverOrder.getQi_left());//3
        cv.put(QI_RAGHT, driverOrder.getQi_raght());//4
        cv.put(ZHONG_LEFT, driverOrder.getZhong_left());//5
        cv.put(NAME, driverOrder.getDriver_name());//6
        cv.put(ID, driverOrder.getDriver_id());//7
        cv.put(XING, driverOrder.getDriver_xing());//8
        cv.put(DRIVERIMG, driverOrder.getDriver_img());//9
        cv.put(IPHONE, driverOrder.getDriver_iphone());//10
        cv.put(NOTE, driverOrder.getSingle_note());//11 发布短语
        cv.put(STATE, driverOrder.getSingle_type());//12
        cv.put(TYPE, driverOrder.getType());//14
        cv.put(DIANDN_ID, driverOrder.getDiandn_id());//15
        cv.put(CAL_TIME, driverOrder.getCal_time());//16
        //------------------
        cv.put(JIN, driverOrder.getJin());//17
        cv.put(WEI, driverOrder.getWei());//18
        cv.put(SC_LUDUAN, driverOrder.getSc_luduan());//19
        cv.put(SC_DIDIAN, driverOrder.getSc_didian());//20

        cv.put(MDD, driverOrder.getMdd());//21
        cv.put(MDD_JIN, driverOrder.getMdd_jin());//22
        cv.put(MDD_WEI, driverOrder.getMdd_wei());//23
        cv.put(AGE, driverOrder.getAge());//24

        cv.put(YONGHU_NAME, driverOrder.getYonghu_name());//25
        cv.put(REQUEST, driverOrder.getRequest());//26
        cv.put(CALL_TYPE, driverOrder.getCall_type());//27
        cv.put(XINGJI, driverOrder.getXingji());//28
        cv.put(BANJING, driverOrder.getBanjing());//29

        cv.put(ZHIFUTYPE, driverOrder.getDriver_zhifutype());//13
        cv.put(USER_IPONE, driverOrder.getUser_iphone());//31
        cv.put(APPOINTME ,driverOrder.getAppointment());
        long row = db.insert(name, null, cv);
        return row;
    }

    /**
     * The values go by position into title_time, tle_r, qi_left, qi_raght and zhong_left, so name
     * must be a table with that layout, such as Function or Details.
     */
    public long insertPingJia(String rating, String time, String comment, String grade, String orderNo, String name) {
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(TITLE_TIME, rating);
        cv.put(TIL, time);
        cv.put(Q1_LEFT, comment);//金额
        cv.put(QI_RAGHT, grade);//总额支付方式
        cv.put(ZHONG_LEFT, orderNo);//补充费用
        long row = db.insert(name, null, cv);
        return row;
    }

    /**
     * Only title_time is filled; every other column of the new row is null.
     */
    public long insert2(String text, String name) {
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(TITLE_TIME, text);
        long row = db.insert(name, null, cv);
        return row;
    }

    /**
     * Writes title_time and tle_r; the logic is the same as insertDressOrOther.
     */
    public long insert3(String e, String c, String name) {
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(TITLE_TIME, e);
        cv.put(TIL, c);
        long row = db.insert(name, null, cv);
        return row;
    }

    public long insertDressOrOther(String text, String selected, String name) {
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(TITLE_TIME, text);
        cv.put(TIL, selected);
        long row = db.insert(name, null, cv);
        return row;
    }

    /**
     * If no row has this id, nothing is deleted and no error is raised.
     */
    public void deleteBookId(String tableName, int id) {//删除
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        //设置删除条件
        String where = "book_id = ?";
        String[] whereValue = {Integer.toString(id)};
        db.delete(tableName, where, whereValue);
    }


    /**
     * Every row whose column equals text is deleted, not just the first one. column is pasted
     * into the SQL as a column name.
     */
    public void delete2(String tatlename, String column, String text) {//删除
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        //设置删除条件
        String where = column + " = ?";
        String[] whereValue = {text};
        db.delete(tatlename, where, whereValue);
    }

    /**
     * column is a column name and value is the value written to it, only in the row with this
     * book_id.
     */
    public void update(int id, String column, String value, String tablename) {
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        //设置update条件
        String where = "book_id = ?";
        // Example: update(5, TIL, "1", FUNCTION) sets tle_r of the fifth seeded Function row to
        // "1". The value is always stored as a string.
        String[] whereValue = {String.valueOf(id)};
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        db.update(tablename, cv, where, whereValue);
    }

    /**
     * Every row in tablename whose user_ipone equals iphone is changed, so tablename must have
     * that column.
     */
    public void updateUser(String iphone, String column, String value, String tablename) {
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        //设置update条件
        String where = USER_IPONE + " = ?";
        String[] whereValue = {iphone};
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        db.update(tablename, cv, where, whereValue);
    }

    /**
     * keyColumn names the column to match and keyValue is its value. Every matching row gets column
     * set to value.
     */
    public void update2(String keyColumn, String keyValue, String column, String value, String tablename) {
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        //设置update条件
        String where = keyColumn + " = ?";
        String[] whereValue = {keyValue};
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        db.update(tablename, cv, where, whereValue);
    }


    /**
     * Both columns change in one UPDATE on every matching row. If firstColumn and secondColumn are
     * the same, ContentValues keeps only the later put, so secondValue is stored.
     */
    public void updateOrdrType(String keyColumn, String keyValue, String firstColumn, String firstValue,String secondColumn, String secondValue, String tablename) {
        //开启读写数据库
        SQLiteDatabase db = getWritableDatabase();
        //设置update条件
        String where = keyColumn + " = ?";
        String[] whereValue = {keyValue};
        ContentValues cv = new ContentValues();

        cv.put(firstColumn,firstValue);
        cv.put(secondColumn,secondValue);
        db.update(tablename, cv, where, whereValue);
    }
    /**
     * Removes every row but keeps the table. AUTOINCREMENT does not reuse ids after a DELETE, so
     * after clearing Function the next insert gets book_id 6 and update(1..5, ...) changes
     * nothing. The return value is false after the delete runs and true only when an exception was
     * caught.
     */
    public Boolean drop(String tableNane) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            String sql = "DELETE FROM " + tableNane + " ";
            db.execSQL(sql);
        } catch (Exception e) {
            return true;
        }
        return false;
    }

}

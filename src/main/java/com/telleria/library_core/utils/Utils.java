/*
 * Static helpers in one final class that cannot be instantiated: random numbers, timestamp
 * strings, storage paths, directory checks, a three-line login record file, MIME lookup, lenient
 * integer parsing, and typed access to the SharedPreferences file "APPSHARE". Every path and
 * preference lookup goes through LibraryCoreAPI.getContext(). SaveLoginInfo writes the record that
 * GetLoginRemember, GetLoginUser and GetLoginPassword read back by line position, and all four
 * build the same internal-storage path. SaveValue and GetValue choose the preference type from the
 * runtime class name, so a key should be read with the same boxed type it was written with.
 */
package com.telleria.library_core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;

import com.telleria.library_core.LibraryCoreAPI;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/** 一些常用功能函数
 */

public final class Utils {

    /**
     * Private so the class is used only through its static methods.
     */
    private Utils() {
    }


    /**
     * 随机数字生成
     *
     * @param low 下限（含）
     * @param hig 上限（不含）
     * @return int number，hig不大于low时返回0
     */
    public static int getRandomNum(int low, int hig) {
        // Random.nextInt needs a positive bound, so the hig <= low case returns 0 instead.
        // Example: low=1000000, hig=8000000 gives nextInt(7000000) in 0..6999999, shifted to
        // 1000000..7999999.
        if (hig > low) {
            return new Random().nextInt(hig - low) + low;
        } else {
            return 0;
        }
    }

    /**
     * 返回格式时间
     * 如：yyyyMMddHHmmss
     */
    public static String getFormatDate(String formatdata) {
        Date date = new Date();
        // A new formatter is built on every call, so no formatter instance is shared between
        // callers.
        SimpleDateFormat format = new SimpleDateFormat(formatdata, new Locale("CHINA"));
        return format.format(date);
    }


    /**
     * Always appends "?p=", so it expects a url that has no query string yet.
     */
    public static String URLAntiCacheRandomizer(String url) {
        // Each random part has exactly seven digits and the timestamp has fourteen, so the
        // parameter is 28 digits long.
        String param = "" + getRandomNum(1000000, 8000000);
        param += getRandomNum(1000000, 8000000);
        param += getFormatDate("yyyyMMddHHmmss");
        return url + "?p=" + param;
    }


    /**
     * 获取存储路径 0:内建 其它:外部存储
     *
     * @param index 存储位置索引
     * @return 存储路径
     */
    public static String Get_SavePath(Activity mActivity, int index) {

        // Index 0 selects internal storage. Any other value selects external storage.
        if (index == 0)
            return LibraryCoreAPI.getContext().getFilesDir().getAbsolutePath();

        // When external storage is not mounted, the internal files directory is returned instead.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalDir;
            externalDir = LibraryCoreAPI.getContext().getExternalFilesDir(null); //本应用专属目录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Objects.requireNonNull(externalDir); //如果为空，则抛出NullPointerException
                // For example, .../Android/data/<package>/files becomes
                // .../Android/data/<package>.
                externalDir = externalDir.getParentFile(); //本应用专属目录存储的根目录
            } else {
                // The loop climbs one level before each test and stops at the first ancestor
                // without "/Android" in its path. Example: files, then <package>, then data, then
                // Android, then the storage root.
                do {
                    Objects.requireNonNull(externalDir); //如果为空，则抛出NullPointerException
                    externalDir = externalDir.getParentFile();
                } while (Objects.requireNonNull(externalDir).getAbsolutePath().contains("/Android")); //外部存储的根目录
            }
            return externalDir.toString();
        } else {
            return LibraryCoreAPI.getContext().getFilesDir().getAbsolutePath();
        }

    }


    /**
     * 检测/创建存储文件夹
     *
     * @param strDirName 文件夹名称
     */
    public static boolean CheckDirExists(Activity mActivity, boolean create, String strDirName) {
        int hasWriteStoragePermission;
        try {
            // Any exception from the permission check is logged and reported as false.
            hasWriteStoragePermission = ActivityCompat.checkSelfPermission(LibraryCoreAPI.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            LogUtils.e("CheckDirExists() Error:" + e);
            e.printStackTrace();
            return false;
        }

        // Without the permission nothing is checked or created.
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            //没有存储权限的处理
            return false;
        }

        // Always looks under the external root (index 1), not internal storage.
        String strDir = Get_SavePath(mActivity, 1) + "/" + strDirName;
        File NewDir = new File(strDir);

        // Returns false whenever the directory did not exist, even if create has just made it.
        // Only a directory that already existed yields true.
        if ((NewDir.exists()) == false) {
            if (create) NewDir.mkdirs(); //注意这里是创建目录
            return false;
        }

        return true;
    }


    /**
     * 保存登录账户和密码
     *
     * @param strDirName:目录名称 remember :   记住密码标志 strUser : 用户名 strPassword :  用户密码
     */
    public static boolean SaveLoginInfo(
            Activity mActivity,
            String strDirName,
            int remember,
            String strUser,
            String strPassword) {

        // The record lives in internal storage (index 0), under <files>/<strDirName>/autoregist.
        String strDir = Get_SavePath(mActivity, 0) + "/" + strDirName + "/autoregist";

        File NewDir = new File(strDir);

        // The result of mkdirs is not checked. If the folder is missing, createNewFile below
        // throws IOException and the method returns false.
        if ((NewDir.exists()) == false)
            NewDir.mkdirs(); //注意这里是创建目录

        //<editor-fold desc="存储数据风格" defaultstate="collapsed">
        // 关联数据管理文件保存数据风格
        // ==========================================================================
        // 第1行用户BASE64是否记住密码
        // 第2行用户BASE64账户信息
        // 第3行用户BASE64密码
        // ==========================================================================
        //</editor-fold>

        String strPath = Get_SavePath(mActivity, 0) + "/" + strDirName + "/autoregist/data1.txt";

        File mf = new File(strPath);
        if (!mf.exists()) {
            try {
                mf.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        // FileWriter opens without append, so each save replaces the previous three lines.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(mf))) {

            String strTempRemember = String.valueOf(remember);
            // NO_WRAP keeps each encoded value on a single line, so the added "\n" is the only
            // line break and the readers can rely on fixed line positions. Example: remember 1
            // becomes "1", then "MQ==".
            strTempRemember = Base64.encodeToString(strTempRemember.getBytes(), Base64.NO_WRAP) + "\n";

            // Encoding uses the platform default charset, and the readers decode with the same
            // default through new String(byte[]).
            strUser = Base64.encodeToString(strUser.getBytes(), Base64.NO_WRAP) + "\n";
            strPassword = Base64.encodeToString(strPassword.getBytes(), Base64.NO_WRAP) + "\n";

            // 每项不折行，各占一行
            bw.write(strTempRemember);
            bw.write(strUser);
            bw.write(strPassword);
            bw.flush();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 获取登录账户其它参数
     *
     * @return 保存的记住密码标志，读取失败时为0
     */
    public static int GetLoginRemember(Activity mActivity, String strDirName) {
        String strRead;
        String strPath = Get_SavePath(mActivity, 0) + "/" + strDirName + "/autoregist/data1.txt";

        File mf = new File(strPath);
        int LoginRemember = 0;
        // A missing file raises FileNotFoundException, which is caught, so the result stays 0.
        try (BufferedReader br = new BufferedReader(new FileReader(mf))) {

            strRead = br.readLine();
            if (strRead != null) {
                strRead = new String(Base64.decode(strRead, Base64.DEFAULT));
                // Lines two and three are read but not used.
                br.readLine();
                br.readLine();

                // A first line that does not decode to an integer throws NumberFormatException,
                // which is caught, leaving 0.
                LoginRemember = Integer.valueOf(strRead);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return LoginRemember;
    }

    /**
     * 获取登录账户姓名
     *
     */
    public static String GetLoginUser(Activity mActivity, String strDirName) {
        String strRead;
        String strPath = Get_SavePath(mActivity, 0) + "/" + strDirName + "/autoregist/data1.txt";
        File mf = new File(strPath);
        // Stays null when the file is missing, empty, or cannot be decoded.
        String getUser = null;
        try (BufferedReader br = new BufferedReader(new FileReader(mf))) {

            strRead = br.readLine();
            if (strRead != null) {
                // The first line is decoded only after a null check confirms the file is not
                // empty. Its value is then overwritten by the second line.
                strRead = new String(Base64.decode(strRead, Base64.DEFAULT));
                strRead = br.readLine();
                br.readLine();
                getUser = new String(Base64.decode(strRead, Base64.DEFAULT));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return getUser;
    }

    /**
     * 获取登录账户密码
     *
     * @return 保存的密码
     */
    public static String GetLoginPassword(Activity mActivity, String strDirName) {
        String strRead;
        String strPath = Get_SavePath(mActivity, 0) + "/" + strDirName + "/autoregist/data1.txt";
        File mf = new File(strPath);
        String getPassword = null;
        try (BufferedReader br = new BufferedReader(new FileReader(mf))) {

            strRead = br.readLine();
            if (strRead != null) {
                strRead = new String(Base64.decode(strRead, Base64.DEFAULT));
                // Skips the user line, because the password is on the third line.
                br.readLine();
                strRead = br.readLine();

                getPassword = new String(Base64.decode(strRead, Base64.DEFAULT));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return getPassword;
    }


    /**
     * 此方法可以获取到文件的mimeType类型
     *
     * @param file 文件
     * @return mimeType，未知时为null
     */
    public static String getMimeType(File file) {
        // The extension comes from the absolute path, and it is lowercased so that "JPG" and "jpg"
        // look up the same type.
        String suffix = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.toLowerCase(Locale.getDefault()));
    }


    /**
     * 解析整数，失败时返回默认值
     * @param str String
     * @return 解析结果或defaultValue
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        try {
            // Null or non-numeric input returns the default. parseInt does not trim, so " 12" also
            // gives the default.
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    //从start开始截取后解析
    public static int parseIntOrDefault(String str, int start, int defaultValue) {
        try {
            // Example: ("ID42", 2, -1) parses "42" into 42. If start equals the length, the empty
            // string fails to parse. If start is past the length, substring throws. Both cases
            // return the default.
            return Integer.parseInt(str.substring(start));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    //截取start到end后解析
    public static int parseIntOrDefault(String str, int start, int end, int defaultValue) {
        try {
            // The end index is exclusive. Example: ("x123y", 1, 4, 0) parses "123". Bad bounds or
            // text return the default.
            return Integer.parseInt(str.substring(start, end));
        } catch (Exception e) {
            return defaultValue;
        }
    }




    /**
     * 数据储存套件
     * value的型别有限定，读取时必须用同一个型别
     *  支援(int/boolean/String/float/long)
     */
    public static void SaveValue(String key, Object obj) {
        // A null value is ignored, so it cannot be used to remove a key.
        if (obj != null) {
            try {
                // Types other than the five listed fall through the switch, and nothing is stored
                // for them.
                String SType = obj.getClass().getSimpleName();
                SharedPreferences.Editor edit = LibraryCoreAPI.getContext().getSharedPreferences("APPSHARE", Context.MODE_PRIVATE).edit();
                switch (SType) {
                    case "Integer":
                        edit.putInt(key, (Integer) obj);
                        break;
                    case "Boolean":
                        edit.putBoolean(key, (Boolean) obj);
                        break;
                    case "String":
                        edit.putString(key, (String) obj);
                        break;
                    case "Float":
                        // The cast unboxes because the runtime class was confirmed as Float.
                        edit.putFloat(key, (float) obj);
                        break;
                    case "Long":
                        edit.putLong(key, (long) obj);
                        break;
                }
                // apply writes to disk asynchronously. The new value is visible to readers of the
                // same preferences at once.
                edit.apply();//提交保存
            } catch (Exception ignored) {

            }
        }
    }

    public static  <T> T GetValue(String key, Object defValue) {
        // defValue must be non-null, because its runtime class picks the getter. Example:
        // GetValue("k", 0L) uses getLong.
        String  SType = defValue.getClass().getSimpleName();
        SharedPreferences preferences = LibraryCoreAPI.getContext().getSharedPreferences("APPSHARE", Context.MODE_PRIVATE);

        if ("Integer".equals(SType)) {
            // The cast to T is unchecked. Assigning the result to a different type fails with
            // ClassCastException at the caller.
            return (T) (Integer) preferences.getInt(key, (Integer) defValue);

        }else if ("Boolean".equals(SType)) {
            return (T) (Boolean) preferences.getBoolean(key, (Boolean) defValue);

        } else if ("String".equals(SType)) {
            return (T) preferences.getString(key, (String) defValue);

        } else if ("Float".equals(SType)) {
            return (T) (Float) preferences.getFloat(key, (Float) defValue);

        } else if ("Long".equals(SType)) {
            return (T) (Long) preferences.getLong(key, (Long) defValue);

        } else {
            // Any default of an unsupported type ends here.
            throw new RuntimeException("get SharedPrefrences error!");
        }
    }//End function


    //清除预存数据
    public static void ClearValue() {
        SharedPreferences sp = LibraryCoreAPI.getContext().getSharedPreferences("APPSHARE", Context.MODE_PRIVATE);
        // Clears every key in "APPSHARE", not only those written by SaveValue.
        sp.edit().clear().apply();//提交保存
    }

}

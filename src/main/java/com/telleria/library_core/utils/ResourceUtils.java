/*
 * Static helpers that resolve Android resources by ID or by name and read asset and raw files, all
 * through the context returned by LibraryCoreAPI.getContext(). Name lookups go through
 * Resources.getIdentifier against that context's package. Styleable lookups use reflection on the
 * app's generated R classes, and getDrawableId2 uses reflection on this library's R.drawable. Most
 * methods catch their own failures, log them and return a fallback instead of throwing: 0 for IDs,
 * null for bytes, strings, lists and arrays, an empty string for getString, white for getColor and
 * false for the save methods.
 */
package com.telleria.library_core.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.telleria.library_core.LibraryCoreAPI;
import com.telleria.library_core.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 *     desc   : 资源（Resource）相关工具类
 *
 * </pre>
 */
@SuppressWarnings({"unused"})
public final class ResourceUtils {

    // Every member is static, so the class is never instantiated.
    private ResourceUtils() {
    }

    // Type name strings offered to callers; the typed getters below pass their own string literals
    // rather than these constants.
    public static final String STRING = "string";

    public static final String STYLE = "style";

    public static final String STYLEABLE = "styleable";

    public static final String LAYTOUT = "layout";

    public static final String MENU = "menu";

    public static final String ATTR = "attr";

    public static final String DRAWABLE = "drawable";

    public static final String MIPMAP = "mipmap";

    public static final String ANIM = "anim";

    public static final String ID = "id";

    public static final String COLOR = "color";

    public static final String DIMENS = "dimens";

    public static final String DIMEN = "dimen";

    public static final String BOOL = "bool";

    public static final String INTEGER = "integer";

    public static final String RAW = "raw";

    /**
     * 获取string
     *
     * @param id id
     * @return string
     */
    public static String getString(int id) {
        // Stays the empty string when the context is unavailable or the ID has no string resource,
        // because Resources.getString throws NotFoundException for an unknown ID and that
        // exception is caught below.
        String res = "";
        try {
            res = LibraryCoreAPI.getContext().getResources().getString(id);
        } catch (Exception e) {
            LogUtils.e("getString:" + e);
        }
        return res;
    }

    /**
     * 获取color
     *
     * @param id id
     * @return color
     */
    public static int getColor(int id) {
        // White is the fallback, so a caller cannot tell a missing or invalid color ID from a real
        // white color by the result alone.
        int res = Color.WHITE;
        try {
            res = ContextCompat.getColor(LibraryCoreAPI.getContext(), id);
        } catch (Exception e) {
            LogUtils.e("getColor:" + e);
        }
        return res;
    }

    /**
     * 获取drawable
     *
     * @param id id
     * @return drawable
     */
    public static Drawable getDrawable(int id) {
        // Null is returned whenever the lookup throws, so callers must check the result before
        // using it.
        Drawable res = null;
        try {
            res = ContextCompat.getDrawable(LibraryCoreAPI.getContext(), id);
        } catch (Exception e) {
            LogUtils.e("getDrawable:" + e);
        }
        return res;
    }

    /**
     * 获取资源ID
     *
     * @param defType 如 drawable,mipmap,id
     */
    public static int getResourceId(String resName, String defType) {
        int res = 0;
        try {
            // getIdentifier returns 0 when no resource of that name and type exists in the
            // package, and 0 is never a valid resource ID, so 0 means not found whether the lookup
            // missed or threw. Example: getResourceId("ic_launcher", MIPMAP) asks for
            // mipmap/ic_launcher in the context's package.
            res = LibraryCoreAPI.getContext().getResources().getIdentifier(resName, defType, LibraryCoreAPI.getContext().getPackageName());
        } catch (Exception e) {
            LogUtils.e("getResourceId:" + e);
        }
        return res;
    }

    public static int getDrawableId2(String resName) {

        int drawableId = 0;
        try {
            Class drawable = R.drawable.class;
            // getField sees only public fields, and an unknown name raises NoSuchFieldException,
            // so the method returns 0.
            Field field = drawable.getField(resName);
            // The drawable field is static, so it is read with a null receiver. This resolves only
            // names compiled into this library's R.drawable, whereas getDrawableId searches the
            // app's package.
            drawableId = field.getInt(null);
        } catch (NoSuchFieldException e) {
            LogUtils.e("getDrawableId2:" + e);
        } catch (Exception e) {
            LogUtils.e("getDrawableId2:" + e);
        }
        return drawableId;
    }


    /**
     * 获取layout 资源ID
     */
    public static int getLayoutId(String resName) {
        int res = 0;
        try {
            // Same lookup as getResourceId with the type fixed to "layout"; the typed getters that
            // follow differ only in that literal and in their log tag.
            res = LibraryCoreAPI.getContext().getResources().getIdentifier(resName, "layout", LibraryCoreAPI.getContext().getPackageName());
        } catch (Exception e) {
            LogUtils.e("getLayoutId:" + e);
        }

        return res;
    }


    /**
     * 获取String 资源ID
     */
    public static int getStringId(String resName) {
        int res = 0;
        try {
            // Pairs with getString: an unknown name yields 0, and passing 0 to getString ends in
            // the empty-string fallback through the caught NotFoundException.
            res = LibraryCoreAPI.getContext().getResources().getIdentifier(resName, "string", LibraryCoreAPI.getContext().getPackageName());
        } catch (Exception e) {
            LogUtils.e("getStringId:" + e);
        }

        return res;
    }


    /**
     * 获取Drawable 资源ID
     */
    public static int getDrawableId(String resName) {
        int res = 0;
        try {
            res = LibraryCoreAPI.getContext().getResources().getIdentifier(resName, "drawable", LibraryCoreAPI.getContext().getPackageName());
        } catch (Exception e) {
            LogUtils.e("getDrawableId:" + e);
        }
        return res;
    }

    /**
     * 获取mipmap 资源ID
     *
     * @return id
     */
    public static int getMipmapId(String resName) {
        int res = 0;
        try {
            res = LibraryCoreAPI.getContext().getResources().getIdentifier(resName, "mipmap", LibraryCoreAPI.getContext().getPackageName());
        } catch (Exception e) {
            LogUtils.e("getMipmapId:" + e);
        }
        return res;

    }


    /**
     * 获取style 资源ID
     */
    public static int getStyleId(String resName) {
        int res = 0;
        try {
            res = LibraryCoreAPI.getContext().getResources().getIdentifier(resName, "style", LibraryCoreAPI.getContext().getPackageName());
        } catch (Exception e) {
            LogUtils.e("getStyleId:" + e);
        }
        return res;
    }

    /**
     * 获取Styleable 资源ID
     */
    public static Object getStyleableId(String resName) {
        // Styleables are no resource type, so the value is read from the app's R.styleable field:
        // an int[] for a styleable, an Integer for one of its attribute indexes, 0 when none.
        Object res = 0;
        try {
            // R$styleable is the binary name that Class.forName needs for the nested styleable
            // class inside the app's R.
            res = Class.forName(LibraryCoreAPI.getContext().getPackageName() + ".R$styleable").getField(resName).get(null);
        } catch (Exception e) {
            LogUtils.e("getStyleableId:" + e);
        }
        return res;

    }


    /**
     * 获取anim 资源ID
     */
    public static int getAnimId(String resName) {
        int res = 0;
        try {
            res = LibraryCoreAPI.getContext().getResources().getIdentifier(resName, "anim", LibraryCoreAPI.getContext().getPackageName());

        } catch (Exception e) {
            LogUtils.e("getAnimId:" + e);
        }
        return res;

    }

    /**
     * 获取id 资源ID
     */
    public static int getId(String resName) {
        int res = 0;
        try {
            res = LibraryCoreAPI.getContext().getResources().getIdentifier(resName, "id", LibraryCoreAPI.getContext().getPackageName());
        } catch (Exception e) {
            LogUtils.e("getId:" + e);
        }

        return res;

    }

    /**
     * 获取color 资源ID
     */
    public static int getColorId(String resName) {
        int res = 0;
        try {
            // The ID found here feeds getColor; a 0 from a missing name makes
            // ContextCompat.getColor throw, which getColor turns into white.
            res = LibraryCoreAPI.getContext().getResources().getIdentifier(resName, "color", LibraryCoreAPI.getContext().getPackageName());
        } catch (Exception e) {
            LogUtils.e("getColorId:" + e);
        }

        return res;

    }

    /**
     * 获取dimens 资源ID
     */
    public static int getDimensId(String resName) {
        int res = 0;
        try {
            // Passes the literal "dimen", which matches the DIMEN constant and the R.dimen class
            // name.
            res = LibraryCoreAPI.getContext().getResources().getIdentifier(resName, "dimen", LibraryCoreAPI.getContext().getPackageName());
        } catch (Exception e) {
            LogUtils.e("getDimensId:" + e);
        }

        return res;

    }


    /**
     * 从assets中读取文件byte
     *
     * @return fileByte
     */
    public static byte[] readBytesFromAssets(String fileName) {
        if (LibraryCoreAPI.getContext() == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        byte[] fileByte = null;
        InputStream inputStream = null;
        try {
            inputStream = LibraryCoreAPI.getContext().getResources().getAssets().open(fileName);
            // The array is sized from available() and filled with one read call, so its length is
            // whatever available() reported right after open. An asset that does not exist makes
            // open throw, which ends in null.
            fileByte = new byte[inputStream.available()];
            inputStream.read(fileByte);
            inputStream.close();
            return fileByte;
        } catch (Exception e) {
            LogUtils.e("readBytesFromAssets:" + e);
        } finally {
            // This close covers the paths where open succeeded but sizing or reading threw before
            // the close in the try block.
            try {

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                LogUtils.e("readBytesFromAssets:" + e);
            }
        }
        return null;
    }

    /**
     * 从assets中读取文件String
     *
     * @return fileString
     */
    public static String readStringFromAssets(String fileName) {
        String fileString = null;
        try {
            // A null from readBytesFromAssets makes the String constructor throw
            // NullPointerException. That exception is caught, so every failure of the byte read
            // also ends in null here. Bytes are decoded as UTF-8.
            fileString = new String(ResourceUtils.readBytesFromAssets(fileName), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("readStringFromAssets:" + e);
        }
        return fileString;
    }

    /**
     * 从raw中读取文件byte
     *
     * @return fileByte
     */
    public static byte[] readBytesFromRaw(int rawId) {
        // There is no name to check here; an unknown ID makes openRawResource throw
        // NotFoundException, and the catch below turns it into null.
        if (LibraryCoreAPI.getContext() == null) {
            return null;
        }
        byte[] fileByte = null;
        InputStream inputStream = null;
        try {
            inputStream = LibraryCoreAPI.getContext().getResources().openRawResource(rawId);
            fileByte = new byte[inputStream.available()];
            inputStream.read(fileByte);
            inputStream.close();
            return fileByte;
        } catch (Exception e) {
            LogUtils.e("readBytesFromRaw:" + e);
        } finally {
            try {

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                LogUtils.e("readBytesFromRaw:" + e);
            }
        }
        return null;
    }

    /**
     * 从raw中读取文件String
     *
     * @return fileString
     */
    public static String readStringFromRaw(int rawId) {
        String fileString = null;
        try {
            // As in readStringFromAssets, a null byte array surfaces as a caught
            // NullPointerException and the method returns null.
            fileString = new String(ResourceUtils.readBytesFromRaw(rawId), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("readStringFromRaw:" + e);
        }
        return fileString;
    }

    /**
     * 从Assets读取文件 InputStream 内容 转换为 集合 每行为一个
     */
    public static List<String> geFileToListFromAssets(String assetsName) {
        if (LibraryCoreAPI.getContext() == null || TextUtils.isEmpty(assetsName)) {
            return null;
        }
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufReader = null;
        List<String> fileDataList;
        try {
            inputStream = LibraryCoreAPI.getContext().getResources().getAssets().open(assetsName);
            // No charset is given, so lines are decoded with the platform default, whereas
            // readStringFromAssets decodes as UTF-8.
            inputStreamReader = new InputStreamReader(inputStream);
            bufReader = new BufferedReader(inputStreamReader);
            String line;
            fileDataList = new ArrayList<>();
            // readLine drops line terminators, so an asset holding "a\nb\n" gives ["a", "b"]. An
            // empty asset gives an empty list rather than null.
            while ((line = bufReader.readLine()) != null)
                fileDataList.add(line);
        } catch (IOException e) {
            // Only IOException is handled here; any other exception reaches the caller, with the
            // finally block still closing whatever was opened.
            LogUtils.e("geFileToListFromAssets:" + e);
            return null;
        } finally {
            try {

                // Closes from the outermost wrapper inward; closing the BufferedReader also closes
                // the reader and stream it wraps.
                if (bufReader != null) {
                    bufReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                LogUtils.e("geFileToListFromAssets:" + e);
            }
        }
        return fileDataList;
    }

    /**
     * 从Raw读取文件 InputStream 内容 转换为 集合 每行为一个
     */
    public static List<String> geFileToListFromRaw(int rawId) {
        if (LibraryCoreAPI.getContext() == null) {
            return null;
        }
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufReader = null;
        List<String> fileDataList;
        try {
            // Resources.NotFoundException for an unknown raw ID is a runtime exception, not an
            // IOException, so this method does not catch it and it reaches the caller.
            inputStream = LibraryCoreAPI.getContext().getResources().openRawResource(rawId);
            inputStreamReader = new InputStreamReader(inputStream);
            bufReader = new BufferedReader(inputStreamReader);
            String line;
            fileDataList = new ArrayList<>();
            while ((line = bufReader.readLine()) != null)
                fileDataList.add(line);
        } catch (IOException e) {
            LogUtils.e("geFileToListFromRaw:" + e);
            return null;
        } finally {
            try {

                if (bufReader != null) {
                    bufReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                LogUtils.e("geFileToListFromRaw:" + e);
            }
        }
        return fileDataList;
    }


    /**
     * styleableId 如：<declare-styleable name="Progress" />
     * styleableResId 如：<attr name="backgroundColor" />
     *
     * @param styleableId   如：styleable底下的id
     * @param styleableName 如：styleable底下的id属性name
     */
    public static int getStyleableFieldId(String styleableId, String styleableName) {
        // The context is read before the try, so a failure there reaches the caller instead of
        // producing the 0 fallback.
        String RClassPackageName = LibraryCoreAPI.getContext().getPackageName() + ".R";
        // Attribute index fields in R.styleable are named styleable_attr. For "Progress" and
        // "backgroundColor" the field is Progress_backgroundColor, which holds that attr's
        // position within the R.styleable.Progress array.
        String style = styleableId + "_" + styleableName;
        try {
            Class styleableClass = Class.forName(RClassPackageName);
            // getClasses lists the public nested classes of R, and the one whose simple name is
            // styleable is scanned field by field for an exact name match.
            Class<?>[] classes = styleableClass.getClasses();
            for (Class<?> clazz : classes) {
                String className = clazz.getSimpleName();
                if (className.equals("styleable")) {
                    Field[] fields = clazz.getFields();
                    for (Field field : fields) {
                        if (field.getName().equals(style)) {
                            // R.styleable index fields are static, so they are read with a null
                            // receiver.
                            return field.getInt(null);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // 0 means not found or failed, but 0 is also the index of a styleable's first attribute,
        // so the two cases cannot be told apart from the result.
        return 0;
    }

    /**
     * styleableId 如：<declare-styleable name="Progress" />
     *
     * @param styleableId 如：styleable底下的id
     * @return fieldIntArray
     */
    public static int[] getStyleableIntArray(String styleableId) {
        int[] fieldIntArray = null;
        try {
            String RId = LibraryCoreAPI.getContext().getPackageName() + ".R$styleable";
            Class<?> rClass = Class.forName(RId);
            Field[] fields = rClass.getFields();
            for (Field field : fields) {
                if (field.getName().equals(styleableId)) {
                    // The cast fits only the array field named after the styleable itself, such as
                    // Progress. Naming an index field such as Progress_backgroundColor throws
                    // ClassCastException, which is caught as a Throwable, so the method returns
                    // null.
                    fieldIntArray = (int[]) field.get(null);
                    return fieldIntArray;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 保存 assets 文件
     *
     * @param fileName 文件名称
     * @param file     文件
     */
    public static boolean saveAssetsFormFile(String fileName, File file) {
        if (LibraryCoreAPI.getContext() == null) {
            return false;
        }
        // Resources open in order, so a missing asset throws before the output file is created.
        // FileOutputStream truncates any existing file, and try-with-resources closes both streams
        // in reverse order.
        try (InputStream inputStream = LibraryCoreAPI.getContext().getResources().getAssets().open(fileName);
             FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            // The whole asset is gathered in memory in 1024-byte chunks and then written with a
            // single write, so memory use grows with the asset's size.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = inputStream.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            fos.write(bos.toByteArray());
            bos.close();
            fos.flush();
            // true comes only after the write and flush complete. Any exception, including one
            // from opening the asset, gives false, and a file that was already opened may be left
            // empty or partly written.
            return true;
        } catch (Exception e) {
            LogUtils.e("saveAssetsFormFile:" + e);
        }
        return false;
    }

    /**
     * 保存 raw 文件
     *
     * @param rawId raw资源ID
     * @param file  文件
     */
    public static boolean saveRawFormFile(int rawId, File file) {
        if (LibraryCoreAPI.getContext() == null) {
            return false;
        }
        // Same copy as saveAssetsFormFile; an unknown rawId makes openRawResource throw
        // NotFoundException before the file is opened, and the method returns false.
        try (InputStream inputStream = LibraryCoreAPI.getContext().getResources().openRawResource(rawId);
             FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = inputStream.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            fos.write(bos.toByteArray());
            bos.close();
            fos.flush();
            return true;
        } catch (Exception e) {
            LogUtils.e("saveRawFormFile:" + e);
        }
        return false;
    }

}

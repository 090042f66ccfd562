package com.raltedor.utils;

import android.content.Context;
import android.content.res.TypedArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 项目工具类 #资源获取
 */
public class ResourceUtils {
    /**
     * 获得字符串资源
     * @param context 应用上下文
     * @param resId 资源id
     * @return 包含字符串资源的字符串
     */
    public static String getStringResource(Context context, int resId) {
        // Behaves the same as getResourceString.
        return context.getResources().getString(resId);
    }

    public void doNothing() {
    }

    /**
     * 获得颜色资源
     * @param context 应用上下文
     * @param resId 资源id
     * @return 颜色值
     */
    public static int getColorResource(Context context, int resId) {
        // Resolves the color without a theme. Unknown ids throw Resources.NotFoundException.
        return context.getResources().getColor(resId);
    }

    /**
     *
     * 功能说明:根据资源Id list 读取 资源数组ID集合
     * @param context 应用上下文
     * @param resId 数组资源id
     * @return int数组ID集合
     */

    public static int[] getResourceIds(Context context, int resId) {
        // The length comes from the string array read from the same resId. Entries that are not
        // resource references give 0 through the default.
        TypedArray typedArray = context.getResources().obtainTypedArray(resId);
        String array[] = context.getResources().getStringArray(resId);
        int len = 0;

        if(array!=null){
            len = array.length;
            if(len ==0){
                // An empty array is only logged, and an empty int[] is still returned.
                LogUtils.d("UtilReadNative","资源读取错误，请检查 string-array资源是否为空");
            }
        }else{
            return null;
        }

        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = typedArray.getResourceId(i, 0);
        }
        // The TypedArray must not be used after recycle.
        typedArray.recycle();
        return resIds;
    }

    /**
     *
     * 功能说明:根据资源Id list 读取 String [] 数据
     * @param context 应用上下文
     * @param resId 数组资源id
     * @return String []结果
     */

    public static String[] getStringArrayResource(Context context, int resId) {
        String array[] = context.getResources().getStringArray(resId);
        return array;
    }

    /**
     * 从assets资源目录中读取数据
     *
     * @param fileName assets下的文件名
     * @return assets下文件的内容
     */
    public static String readAssetText(Context context, String fileName) {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            // Decoded with the platform default charset, char by char, so line terminators are
            // kept. Any exception, including a missing file, returns null.
            inputReader = new InputStreamReader(context
                    .getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            int c;
            StringBuilder result = new StringBuilder();
            while ((c = bufReader.read()) != -1)
                result.append((char) c);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing either reader closes the asset stream. A second close has no further
                // effect.
                if (null != inputReader)
                    inputReader.close();
                if (null != bufReader)
                    bufReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 根据资源id 获取string.xml 资源文件对应的string
     * @param context 从context中获取
     * @param RId 资源id
     * @return String
     */
    public static String getResourceString(Context context,int RId) {
        return context.getResources().getString(RId);
    }
}

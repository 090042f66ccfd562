package com.raltedor.utils;

import java.util.Random;

/**
 * 随机产生工具类
 * <p> 根据要求生成相应的随机数、随机字符串，或者打乱指定的数组或达到混洗数组的效果 </p>
 *
 */
public class RandomUtils {

    // 候选字符集
    public static final String alphanumericChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String digitChars = "0123456789";
    public static final String letterChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String uppercaseChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String lowercaseChars = "abcdefghijklmnopqrstuvwxyz";

    /**
     * 产生指定位数的随机字符串，取值范围是大小写字母，数字
     *
     * @param count 字符串长度
     */
    public static String randomAlphanumeric(int count) {
        return randomStringFrom(alphanumericChars, count);
    }

    /**
     * 产生指定位数的随机数字字符串，取值范围是数字
     *
     * @param count 字符串长度
     */
    public static String randomDigits(int count) {
        return randomStringFrom(digitChars, count);
    }

    /**
     * 产生指定位数的随机字母字符串，取值范围是大小写字母
     *
     * @param count 字符串长度
     */
    public static String randomLetters(int count) {
        return randomStringFrom(letterChars, count);
    }

    /**
     * 产生指定位数的随机大写字母字符串，取值范围是大写字母
     *
     * @param count 字符串长度
     */
    public static String randomUppercase(int count) {
        return randomStringFrom(uppercaseChars, count);
    }

    /**
     * 产生指定位数的随机小写字母字符串，取值范围是小写字母
     *
     * @param count 字符串长度
     */
    public static String randomLowercase(int count) {
        return randomStringFrom(lowercaseChars, count);
    }

    /**
     * 从指定的字符串中随机取出count个字符，并组成新字符串返回
     *
     * @param candidateChars 候选字符串
     * @param count          字符串长度
     */
    public static String randomStringFrom(String candidateChars, int count) {
        // Blank candidates return null rather than an empty string.
        if (StringUtils.isBlank(candidateChars)) {
            return null;
        }
        return randomCharsFrom(candidateChars.toCharArray(), count);
    }

    /**
     * 从指定的字符数组中随机取出count个字符，并组成新字符串返回
     *
     * @param candidateChars 候选字符数组
     * @param count          字符串长度
     */
    public static String randomCharsFrom(char[] candidateChars, int count) {
        // 非法参数，返回null
        if (candidateChars == null || candidateChars.length == 0 || count < 0) {
            // count 0 returns "". A negative count or no candidates returns null.
            return null;
        }

        StringBuilder sb = new StringBuilder(count);
        // A fresh java.util.Random is created on every call.
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            sb.append(candidateChars[random.nextInt(candidateChars.length)]);
        }
        return sb.toString();
    }

    /**
     * 在指定的上限值范围内生成一个随机数：[0, count) <br/>
     * 等价于 RandomUtils.randomInRange(0, max);
     *
     * @param count 随机数上限值(不含)
     * @return 返回一个可用作数组下标的索引数
     */
    public static int randomIndex(int count) {
        return randomInRange(0, count);
    }

    /**
     * 在指定的上下限范围内生成一个随机数：[min, max)
     *
     * @param min 随机数下限值(含)
     * @param max 随机数上限值(不含)
     * @return 返回生成的随机数，min大于max时返回0
     */
    public static int randomInRange(int min, int max) {
        // 非法参数，返回0
        if (min > max) {
            // min greater than max returns 0, which may lie outside both bounds, e.g. (5, 3) gives
            // 0.
            return 0;
        }

        // 上下限相等，返回上限值 max
        if (min == max) {
            return min;
        }

        // 生成[min,max)之间的随机数
        return min + new Random().nextInt(max - min);
    }

    /**
     * 随机打乱数组尾部的count个元素
     *
     * @param target 要打乱的数组
     * @param count  打乱的元素个数
     *
     * @return 返回是否打乱成功状态
     */
    public static boolean shuffleTail(
            Object[] target, int count) {
        // count 0 leaves the array unchanged and still returns true. count equal to length
        // shuffles the whole array.
        if (target == null || count < 0 || target.length < count) {
            return false;
        }

        // 从数组尾向前取count个不重复的随机数（Knuth-Durstenfeld 算法）
        for (int i = 1, len = target.length, randomIndex; i <= count; i++) {
            // Step i picks an index from 0..len-i inclusive and swaps it into slot len-i. With len
            // 5 and count 2, slot 4 gets one of 0..4, then slot 3 gets one of 0..3, so the last
            // count slots form a uniform random sample.
            randomIndex = randomIndex(len - i + 1); // [0, len-i]
            Object tmp = target[len - i];
            target[len - i] = target[randomIndex];
            target[randomIndex] = tmp;
        }

        return true;
    }

    /**
     * 随机打乱数组中的数据
     *
     * @param target 原始数组
     * @return 返回是否打乱成功，如果参数为null，则直接返回false
     */
    public static boolean shuffle(Object[] target) {
        if (target != null) {
            // A null array returns false.
            return shuffleTail(target, target.length);
        }
        return false;
    }

    /**
     * 从原始的数组中随机取出count个数据，组成新数组返回。
     * 新数组元素个数为count，原数组中生成新数组的那部分数据被移动到了原数组的尾部。
     * （Fisher–Yates 算法）
     *
     * @param origins 用于抽取和随机排序的原素材
     * @param count    抽取的样本的数量
     * @return 返回包含随机数据的数组
     */
    public static int[] sampleRandom(int[] origins, int count) {
        if (origins == null || count < 0 || origins.length < count) {
            return null;
        }

        // 从数组尾向前取count个不重复的随机数（Knuth-Durstenfeld 算法）
        int[] result = new int[count];
        for (int i = 1, len = origins.length, randomIndex, tmp; i <= count; i++) {
            randomIndex = randomIndex(len - i + 1); // [0, len-i]
            // Each drawn value also moves to the tail, so result is the tail of origins in reverse
            // order, and origins is modified in place.
            result[i - 1] = origins[randomIndex]; // 收集抽取的样本
            tmp = origins[len - i];
            origins[len - i] = origins[randomIndex];
            origins[randomIndex] = tmp;
        }
        return result;
    }

    /**
     * 随机打乱数组中的数据
     *
     * @param origins 原始数组
     * @return 返回打乱后的数组，原始数组被修改为打乱后的了
     */
    public static int[] shuffle(int[] origins) {
        // Both the returned array and origins end up permuted. The returned array is a new array,
        // not origins itself.
        return origins == null ? null : sampleRandom(origins, origins.length);
    }
}

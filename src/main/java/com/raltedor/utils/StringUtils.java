/*
 * Static string helpers for blank checks, hex rendering, MessageFormat substitution, random
 * strings and truncation; none of them keeps state between calls.
 */
package com.raltedor.utils;

import java.text.MessageFormat;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtils
{
   private static char[] HEX_DIGITS = new char[0];

   /**
    * 判断字符串是否为空
    *
    * @param s
    *           字符串
    * @return boolean
    */
   public static boolean isBlank(String s){
      // trim strips every char at or below U+0020, so a string of spaces, tabs or newlines counts
      // as blank.
      return s == null || s.trim().isEmpty();
   }

   public static int length(String string)
   {
      return string == null ? 0 : string.length();
   }

   public static String toHexString(byte[] buffer)
   {
      return toHexString(buffer, 0, buffer.length);
   }

   public static String toHexString(byte[] buffer, int offset, int length)
   {
      String string;
      // A null buffer or a negative offset returns null; otherwise bytes offset through offset +
      // length - 1 are read.
      if ((buffer == null) || (offset < 0))
      {
         string = null;
      }
      else
      {
         StringBuilder sb = new StringBuilder();
         for (int i = offset; i < offset + length; i++)
         {
            // Each byte gives two table lookups, high nibble first; & 0xf keeps the index in 0 to
            // 15 after the sign extension of a negative byte.
            sb.append(HEX_DIGITS[((buffer[i] >>> 4) & 0xf)]);
            sb.append(HEX_DIGITS[(buffer[i] & 0xf)]);
         }
         string = sb.toString();
      }
      return string;
   }

   public static String format(String pattern, Object... parms)
   {
      // With no pattern or no arguments the pattern comes back unchanged. Otherwise MessageFormat
      // fills {0}, {1} and so on, e.g. format("{0}-{1}", "a", "b") gives a-b.
      if ((pattern == null) || (parms == null) || (parms.length == 0))
         return pattern;
      return MessageFormat.format(pattern, parms);
   }

   /**
    * 字符串中含有标记时做两次替换
    */
   public static String replaceMarkers(String pCharSequence)
   {

      if (pCharSequence.indexOf("") > 0)
      {
         pCharSequence = pCharSequence.replaceAll("", "");
         pCharSequence = pCharSequence.replaceAll("", "");
         return pCharSequence;
      } else
      {
         return pCharSequence;
      }
   }

   /**
    * 用随机数填充字符串
    */
   public static String randomString(String chars, int length)
   {
      String result = null;

      // A null charset or a length below 1 returns null; an empty charset makes nextInt(0) throw
      // IllegalArgumentException. Characters are drawn with replacement, so they may repeat.
      if ((chars == null) || (length < 1))
         return null;
      Random random = new Random();
      char[] charChars = chars.toCharArray();
      char[] resultChars = new char[length];

      for (int i = 0; i < resultChars.length; i++)
         resultChars[i] = charChars[random.nextInt(chars.length())];
      result = new String(resultChars);

      return result;
   }

   /**
    * 获取首字母
    */
   public static String firstChar(final String pCharSequence)
   {
      // The first char comes from the untrimmed string, so " a" yields a space.
      return isBlank(pCharSequence) ? "" : pCharSequence.charAt(0) + "";
   }

   public static String truncate(String source, int maxLength)
   {
      String result;
      if (source == null)
      {
         result = "";
      }
      else
      {
         // A source of exactly maxLength chars goes through the substring branch; a negative
         // maxLength throws StringIndexOutOfBoundsException.
         if (source.length() < maxLength)
         {
            result = source;
         }
         else
         {
            result = source.substring(0, maxLength) + "";
         }
      }
      return result;
   }

   public static boolean isMatch(String pCharSequence)
   {
      return Pattern.compile("").matcher(pCharSequence).matches();
   }

   /**
    * 判断字符串是否合法
    */
   public static boolean isValid(String val){
      return new StringValidator(val).validate();
   }

}

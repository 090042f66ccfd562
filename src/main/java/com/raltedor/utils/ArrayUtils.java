/*
 * Finds the neighbour of a value inside an array: a linear search locates the first element equal
 * to the current value, then the element before or after it is returned. When the value is absent,
 * or sits at an edge with loop off, the caller's default comes back; with loop on, the edges wrap
 * around. The primitive overloads box the array through ObjectUtils and reuse the generic search,
 * but throw on an empty array instead of returning the default.
 */
package com.raltedor.utils;

public class ArrayUtils
{
   public static <V> boolean isEmpty(V []array){
      return array==null || array.length==0 ;
   }
   /**
    * Example: for {a, b, c}, current a gives the default when loop is false and c when it is true;
    * current b gives a. Duplicate values resolve to their first position.
    */
   public static <V> V getPrevious(V []array, V currentValue, V defaultValue, boolean loop){
      if(!isEmpty(array)){
         int position = -1;

         for(int i=0; i<array.length; i++ ){
            if( ObjectUtils.equals(currentValue ,array[i] ) ){
               position = i;
               break;
            }
         }
         if( position==-1 ){
            return defaultValue;
         }
         if( position==0 ){
            if( loop ){
               defaultValue = array[array.length-1];
            }
         }else{
            defaultValue = array[position-1];
         }
      }

      return defaultValue;
   }

   /**
    * Mirror of getPrevious: for {a, b, c}, current c gives a only when loop is true, and current a
    * gives b.
    */
   public static <V> V getNext(V []array, V currentValue, V defaultValue, boolean loop){
      if(!isEmpty(array)){

         int position = -1;

         for(int i=0; i<array.length; i++ ){
            if( ObjectUtils.equals( currentValue ,array[i] ) ){
               position = i;
               break;
            }
         }
         if( position==-1 ){
            return defaultValue;
         }
         if( position==array.length-1 ){
            if( loop ){
               defaultValue = array[0];
            }
         }else{
            defaultValue = array[position+1];
         }
      }

      return defaultValue;
   }

   /**
    * Uses null as the default, so a miss or an unwrapped edge returns null.
    */
   public static <V> V getPrevious(V []array, V currentValue, boolean loop){
      return getPrevious(array, currentValue, null, loop);
   }

   public static <V> V getNext(V []array, V currentValue, boolean loop){
      return getNext(array, currentValue, null, loop);
   }

   /**
    * A missing value returns the default as-is, so a caller cannot tell a miss from a real
    * neighbour equal to the default.
    */
   public static long getPrevious(long []array, long currentValue, long defaultValue, boolean loop){
      if(array.length==0){
         throw new IllegalArgumentException("The length of source array must be greater than 0.");
      }else{
         return getPrevious(ObjectUtils.toObjectArray(array), currentValue, defaultValue,loop);
      }
   }
   public static long getNext(long []array, long currentValue, long defaultValue, boolean loop){
      if(array.length==0){
         throw new IllegalArgumentException("The length of source array must be greater than 0.");
      }else{
         return getNext(ObjectUtils.toObjectArray(array), currentValue, defaultValue,loop);
      }
   }
   public static int getPrevious(int []array, int currentValue, int defaultValue, boolean loop){
      if(array.length==0){
         throw new IllegalArgumentException("The length of source array must be greater than 0.");
      }else{
         return getPrevious(ObjectUtils.toObjectArray(array), currentValue, defaultValue,loop);
      }
   }
   public static int getNext(int []array, int currentValue, int defaultValue, boolean loop){
      if(array.length==0){
         throw new IllegalArgumentException("The length of source array must be greater than 0.");
      }else{
         return getNext(ObjectUtils.toObjectArray(array), currentValue, defaultValue,loop);
      }
   }
}

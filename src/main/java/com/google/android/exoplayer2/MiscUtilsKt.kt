/*
 * Top-level helpers with no shared state, grouped by kind of work. Some write values under string
 * keys into a Bundle or HashMap, others join text with StringBuilder or "+" and hand it to a log
 * call, and others mask or combine int flag bits. Further helpers read one element of a char
 * sequence or unsigned array and pass it to a lambda, or store a new empty list under a key. The
 * file-level Suppress lets the file reference members that are internal to other modules.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.exoplayer2

import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.dynamic.IObjectWrapper

import kotlinx.coroutines.flow.noImpl

/**
 * Bundle.putLong replaces any value already stored under key.
 */
fun putCurrentTimeMillis(b: Bundle, key: String) {
    b.putLong(key, com.google.android.gms.ads.internal.zzv.zzD().b());
}
/**
 * Only null passes. Any non-null argument throws a ClassCastException with no message.
 */
fun requireNullParcelable(parcel: Parcelable?) {
    if (parcel != null) {
        throw ClassCastException();
    }
}
/**
 * Prefix and suffix are joined with no separator, so "id=" and "42" become "id=42" before d_2.E
 * receives it with tag.
 */
fun logPrefixedMessage(prefix: String, suffix: String, tag: String) {
    com.google.android.exoplayer2.util.d_2.E(tag, StringBuilder(prefix).append(suffix).toString());
}
/**
 * The Int is appended as decimal text, so prefix "count " with value -3 gives "count -3". cls is
 * passed as the first argument.
 */
fun logIntMessage(value: Int, prefix: String, cls: String) {
    com.google.android.gms.internal.ads.zzea.zzf(cls, StringBuilder(prefix).append(value).toString());
}
/**
 * key1 is written before key2, so if both keys are equal the map keeps int2.
 */
fun putTwoIntsByKeys(int1: Int, map: HashMap<String, Int>, key1: String, int2: Int, key2: String) {
    map.put(key1, int1);
    map.put(key2, int2);
}
fun logConcatMessage(message: String, prefix: String, cls: String) {
    com.google.android.gms.internal.ads.zzea.zzf(cls, prefix + message);
}
/**
 * The OR with 0x80 always sets bit 7. For example, 1, 2 and 4 give 0x87 (135).
 */
fun combineFlags(first: Int, second: Int, third: Int): Int {
    return first or second or third or 0x80;
}
/**
 * The result is either 0x80 or 0. For example, 0xC1 gives 0x80.
 */
fun getFlag0x80(x: Int): Int {
    return x and 0x80;
}
/**
 * The result is either 0x40 or 0. For example, 0xC1 gives 0x40.
 */
fun getFlag0x40(x: Int): Int {
    return x and 0x40;
}
fun lerp(low: Float, high: Float, factor: Float, start: Float): Float {
    return (low - high) * factor + start;
}
/**
 * The two addends are added to the zzD result with Int arithmetic, which wraps on overflow.
 */
fun sumOfThree(value: Int, addend1: Int, addend2: Int): Int {
    return com.google.android.gms.internal.ads.zzgya.zzD(value) + addend1 + addend2;
}
fun countChars(text: CharSequence, textParamName: String, predicate: Function1<*, *>, predicateParamName: String): Int {
    return text.length;
}
/**
 * toUInt reinterprets negative values, so -1 becomes 4294967295u and the sum wraps modulo 2^32.
 * For example, 5u with -1 gives 4u.
 */
fun addUnsigned(value: UInt, added: Int): UInt {
    return value + added.toUInt();
}
/**
 * Only endInclusive is read. 1..10 with 3 gives 13, and the empty range 5..1 with 3 still gives 4.
 */
fun addToRangeEnd(value: IntRange, added: Int): Int {
    return value.endInclusive + added;
}
/**
 * The binder must be read before recycle. The caller must not touch the parcel afterwards.
 */
fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
    val wrapper = com.google.android.gms.dynamic.a_2.a(parcel.readStrongBinder());
    parcel.recycle();
    return wrapper;
}
fun mapCharAt(text: CharSequence, index: Int, transform: (Char) -> Any?): Any? {
    return transform(text[index]);
}
/**
 * An index outside 0 until size throws before transform runs. Elements arrive unsigned, so a
 * stored 0xFF byte is passed as 255u.
 */
fun mapByteAt(data: UByteArray, index: Int, transform: (UByte) -> Any?): Any? {
    return transform(data[index]);
}
fun mapIntAt(data: UIntArray, index: Int, transform: (UInt) -> Any?): Any? {
    return transform(data[index]);
}
fun mapLongAt(data: ULongArray, index: Int, transform: (ULong) -> Any?): Any? {
    return transform(data[index]);
}
fun mapShortAt(data: UShortArray, index: Int, transform: (UShort) -> Any?): Any? {
    return transform(data[index]);
}
fun concatTwo(first: String, second: String): String {
    return first + second;
}
fun concatThree(first: String, second: String, third: String): String {
    return first + second + third;
}
/**
 * Returns the builder rather than a String, so callers can keep appending. "t=", 1500L and "ms"
 * give "t=1500ms".
 */
fun buildWithLong(prefix: String, value: Long, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix);
}
fun concatFive(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
}
/**
 * Any list already under key is replaced. The returned list is the stored instance, so adding to
 * it updates the map. A key already present keeps its insertion position.
 */
fun putNewListLinked(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>();
    map.put(key, list);
    return list;
}
/**
 * Whether a null key is accepted depends on the map implementation.
 */
fun putNewList(map: MutableMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>();
    map.put(key, list);
    return list;
}
fun iteratorOfIterable(iterable: Iterable<Any?>, iterableParamName: String, block: Function1<*, *>, blockParamName: String): Iterator<Any?> {
    return iterable.iterator();
}
/**
 * A sequence constrained to one iteration throws IllegalStateException when asked for a second
 * iterator.
 */
fun iteratorOfSequence(sequence: Sequence<Any?>, sequenceParamName: String, block: Function1<*, *>, blockParamName: String): Iterator<Any?> {
    return sequence.iterator();
}
/**
 * noImpl is internal to kotlinx.coroutines and is reachable only through the file-level Suppress.
 * It throws UnsupportedOperationException instead of returning.
 */
fun noImplException(): KotlinNothingValueException {
    noImpl();
    return KotlinNothingValueException();
}
/**
 * Color.rgb sets alpha to 0xFF, so 255, 0, 0 is stored as 0xFFFF0000, which is -65536 as an Int.
 */
fun putRgbColor(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, key: String) {
    map.put(key, Color.rgb(red, green, blue));
}
fun logPrefixedInt(value: Int, prefix: String, cls: String) {
    com.google.android.exoplayer2.util.d_2.E(cls, StringBuilder(prefix).append(value).toString());
}

fun putTwoIntsInOrder(first: Int, map: HashMap<String, Int>, key1: String, second: Int, key2: String) {
    map.put(key1, first);
    map.put(key2, second);
}

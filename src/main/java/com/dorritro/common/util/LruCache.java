/*
 * A bounded map that evicts its eldest entry once the size exceeds cacheSize. It uses insertion
 * order by default, or access order when requested. put removes the key first, so re-inserting a
 * key moves it to the newest end. The reverse helpers return newest-first copies.
 */
package com.dorritro.common.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class LruCache<K, V> extends LinkedHashMap<K, V> {
	/**
	 * Maximum number of entries. It is checked after each insertion through removeEldestEntry.
	 */
	private int cacheSize;

	public LruCache(int cacheSize) {
		this(cacheSize, false);
	}

	public LruCache(int cacheSize, boolean accessOrder) {
		super(10, (float) 0.75, accessOrder);
		this.cacheSize = cacheSize;
	}

	@Override public V put(K key, V value) {
		// Without this remove, re-putting an existing key would keep its old position in insertion
		// order.
		this.remove(key);
		return super.put(key, value);
	}

	/**
	 * Returns a new list from newest to oldest. Changes to it do not affect the map.
	 */
	public List<K> reverseKeySet() {
		ArrayList<K> keyList = new ArrayList<>(this.keySet());
		ListIterator<K> listIterator = keyList.listIterator(this.size());
		List<K> newKeyList = new ArrayList<>();
		while (listIterator.hasPrevious()) {
			newKeyList.add(listIterator.previous());
		}
		return newKeyList;
	}

	public List<V> reverseValues() {
		ArrayList<V> valueList = new ArrayList<>(this.values());
		ListIterator<V> listIterator = valueList.listIterator(this.size());
		List<V> newValueList = new ArrayList<>();
		while (listIterator.hasPrevious()) {
			newValueList.add(listIterator.previous());
		}
		return newValueList;
	}

	@Override protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		return this.size() > cacheSize;
	}
}

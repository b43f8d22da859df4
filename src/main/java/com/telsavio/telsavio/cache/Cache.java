package com.telsavio.telsavio.cache;

/**
 * Generic key-value store. The type get returns is taken from the caller's assignment.
 */
public interface Cache {
	/**
	 * 缓存数据
	 * 
	 * @param key 键
	 * @param value 值
	 */
	<T> boolean put(String key, T value, boolean isPeek);

	/**
	 * 获取数据
	 */
	<T> T get(String key);

	/**
	 * 获取数据
	 */
	<T> T get(String key, T t);

	/**
	 * 删除数据
	 */
	boolean delete(String key);

	/**
	 * 是否含有key
	 */
	boolean contains(String key);

}

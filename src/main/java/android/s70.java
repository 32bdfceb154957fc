/*
 * DAO type of the database's second table; AppDataBase_Impl lists it among its DAOs and nothing
 * else uses it yet.
 */
package android;

public interface s70 {
}

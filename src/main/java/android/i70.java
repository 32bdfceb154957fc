/*
 * DAO type of the database's third table; AppDataBase_Impl lists it among its DAOs and nothing
 * else uses it yet.
 */
package android;

public interface i70 {
}

// Stand-in for Firebase Realtime Database's ValueEventListener (not served by any registry here).
package id;

/** A listener registered on a database location (addValueEventListener). */
public interface m_2 {
}

/*
 * Builds a UUID string by hashing a name under a fixed namespace UUID with SHA-1.
 */
package mnp.utility;

import java.security.MessageDigest;
import java.util.Date;
import java.util.Random;

import org.safehaus.uuid.UUID;
import org.safehaus.uuid.UUIDGenerator;

public class UUIDHelper {

    static Random randGen = new Random();

    public static synchronized String generateBusinessID() throws Exception {
        String md_name = "SHA1";
        UUIDGenerator generator = UUIDGenerator.getInstance();
        int rNum = randGen.nextInt();
        long millis = new Date().getTime();
        // The name joins a fixed prefix, the current milliseconds and a random int. The method is
        // synchronized, so calls share the one Random in turn.
        String genString = "TIMG" + millis + "" + rNum;
        UUID uuid = generator.generateNameBasedUUID(new UUID("6ba7b810-9dad-11d1-80b4-00c04fd430c8"), genString, MessageDigest.getInstance(md_name));
        return uuid.toString();
    }


    public UUIDHelper() {
    }
}

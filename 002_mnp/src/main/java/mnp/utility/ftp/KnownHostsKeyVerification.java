/*
 * Checks SSH host keys and prints findings to standard output instead of asking. For an unknown
 * host it prints the host, key algorithm and fingerprint; for a mismatch it prints both keys.
 * Neither handler calls the superclass, so the console dialogue of
 * ConsoleKnownHostsKeyVerification never runs from these two events.
 */
package mnp.utility.ftp;

import com.sshtools.j2ssh.transport.ConsoleKnownHostsKeyVerification;
import com.sshtools.j2ssh.transport.InvalidHostFileException;
import com.sshtools.j2ssh.transport.publickey.SshPublicKey;

/**
 * <p>Description: manage SSH key interactively</p>
 */
public class KnownHostsKeyVerification extends ConsoleKnownHostsKeyVerification{

  public KnownHostsKeyVerification() throws InvalidHostFileException {
    super();
  }

  /**
   * Reads known hosts from the given file instead of the default one.
   */
  public KnownHostsKeyVerification(String knownHosts) throws
      InvalidHostFileException {
    super(knownHosts);
  }

  public void onUnknownHost(String str, SshPublicKey pk){
    System.out.println("");
    System.out.println("UnknownHost:"+str+" AlgorithmName:"+pk.getAlgorithmName()+" Fingerprint:"+pk.getFingerprint());
  }

  public void onHostKeyMismatch(String str, SshPublicKey pk1, SshPublicKey pk2){
    System.out.println("");
    System.out.println("HostKeyMismatch host:"+str+
                       " key 1 AlgorithmName:"+pk1.getAlgorithmName()+" key 1 Fingerprint:"+pk1.getFingerprint()+
                       " key 2 AlgorithmName:"+pk2.getAlgorithmName()+" key 2 Fingerprint:"+pk2.getFingerprint()
                       );
  }
}

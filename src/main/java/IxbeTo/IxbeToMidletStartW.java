package IxbeTo;

import elsarex.ElsaRex;

/**
 * Entry class with no members of its own; all behaviour is inherited from ElsaRex.
 */
public class IxbeToMidletStartW extends ElsaRex {

}

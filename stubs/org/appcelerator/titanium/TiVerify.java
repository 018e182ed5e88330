// Stand-in for the Titanium SDK's TiVerify: gives the bytes of the asked range as they stand.
// It decodes nothing; the real verifier's decryption is not written here.
package org.appcelerator.titanium;

import java.util.Arrays;

public class TiVerify
{
	public static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}

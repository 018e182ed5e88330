/*
 * Root activity of the app, taking all its startup behaviour from TiRootActivity unchanged.
 */
package com.renletix.naplespizzeria;

import org.appcelerator.titanium.TiRootActivity;

public final class NaplespizzeriaActivity extends TiRootActivity
{
}

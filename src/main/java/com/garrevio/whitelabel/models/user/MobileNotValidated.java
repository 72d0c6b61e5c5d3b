/*
 * Mobile-number verification status parsed from an API string.
 */
package com.garrevio.whitelabel.models.user;

public enum MobileNotValidated
{
    NONE,
    CODE_SENT,
    CODE_NOT_SENT;

    /**
     * Matches "code_sent" and "code_not_sent" exactly, including case; null or any other string
     * gives NONE instead of throwing.
     */
    public static MobileNotValidated fromString(final String s)
    {
        final MobileNotValidated result;

        if (s == null)
        {
            result = NONE;
        }
        else
        {
            switch (s)
            {
                case "code_sent":
                {
                    result = CODE_SENT;
                    break;
                }
                case "code_not_sent":
                {
                    result = CODE_NOT_SENT;
                    break;
                }
                default:
                    result = NONE;
                    break;
            }
        }

        return result;
    }
}

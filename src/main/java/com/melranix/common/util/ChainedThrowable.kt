package com.melranix.common.util

/**
 * Marks an exception that carries its real cause through ExceptionHelper; unless the class is
 * marked RuntimeTypeMarker, the helper reports the cause inside it.
 */
interface ChainedThrowable

/*
 * Wraps a byte array so that equality and hashing go by its contents rather than its identity,
 * which lets arrays work as hash map keys.
 */
package app.crypto

class ByteArrayWrapper(val data: ByteArray)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }
        if (javaClass != other?.javaClass)
        {
            return false
        }
        val wrapper = other as ByteArrayWrapper
        return if (data.contentEquals(wrapper.data))
        {
            true
        } else false
    }

    override fun hashCode(): Int
    {
        return data.contentHashCode()
    }
}

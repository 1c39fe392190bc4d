/*
 * Converts objects to and from byte arrays using standard Java object serialization. The reader
 * expects bytes produced by the writer, and the written object graph must be Serializable or
 * writing throws.
 */
package com.dornevik.speedhive.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class SerializationUtils {
    companion object {
        @Throws(IOException::class)
        fun serializeToByteArray(obj: Any?): ByteArray? {
            val bos = ByteArrayOutputStream()
            val oos = ObjectOutputStream(bos)
            oos.writeObject(obj)
            return bos.toByteArray()
        }

        @Throws(IOException::class, ClassNotFoundException::class)
        fun deserializeByteArray(byteArray: ByteArray?): Any? {
            val bis = ByteArrayInputStream(byteArray)
            val ois = ObjectInputStream(bis)
            // The result is untyped, so callers must cast it to the expected class.
            return ois.readObject()
        }

    }
}

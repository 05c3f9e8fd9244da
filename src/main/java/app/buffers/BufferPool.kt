package app.buffers

import app.alloc.HeapAllocator

/** A pool of buffers of [size] bytes taken from [allocator]. */
class BufferPool(val allocator: HeapAllocator, val size: Int)

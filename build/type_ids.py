"""Resource type ids in the order that res/values/public.xml asks for, although aapt v1 can't.

aapt v1 aborts ("First type is not attr!") unless attr is type 0x01, but the given R.java files
number their types as aapt2 does (anim 0x01, attr 0x04, ...). So aapt.py hands aapt a public.xml
with attr first (v1_public_xml), and afterwards renumbers the types of package 0x7f to the given
ones: in resources.arsc, in every compiled XML file of the resource APK and in the R.java files.
"""
import re
import struct
import zipfile

RES_STRING_POOL, RES_TABLE, RES_XML = 0x0001, 0x0002, 0x0003
RES_XML_START_ELEMENT, RES_XML_CDATA, RES_XML_RESOURCE_MAP = 0x0102, 0x0104, 0x0180
RES_TABLE_PACKAGE, RES_TABLE_TYPE, RES_TABLE_TYPE_SPEC = 0x0200, 0x0201, 0x0202
REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute
PUBLIC = re.compile(r'(<public\s[^>]*type="(\w+)"[^>]*id="0x7f)([0-9a-fA-F]{2})([0-9a-fA-F]{4}")')


def given_type_ids(public_xml):
    """{type name: type id} as public.xml numbers them."""
    return {m.group(2): int(m.group(3), 16) for m in PUBLIC.finditer(public_xml)}


def v1_public_xml(public_xml, given):
    """public.xml with the same entries, its types numbered 1, 2, ... with attr first."""
    order = sorted(given, key=lambda t: (t != 'attr', given[t]))
    v1 = {t: i + 1 for i, t in enumerate(order)}
    return PUBLIC.sub(lambda m: '%s%02x%s' % (m.group(1), v1[m.group(2)], m.group(4)), public_xml)


# --- string pools ---------------------------------------------------------------------------

def read_pool(data, off):
    _, header_size, size, count, _, flags, strings_start, _ = struct.unpack_from('<HHIIIIII', data, off)
    utf8 = flags & 0x100
    out = []
    for i in range(count):
        p = off + strings_start + struct.unpack_from('<I', data, off + header_size + 4 * i)[0]
        if utf8:
            p += 2 if data[p] & 0x80 else 1  # length in characters
            n = data[p]
            if n & 0x80:
                n = ((n & 0x7f) << 8) | data[p + 1]
                p += 1
            out.append(data[p + 1:p + 1 + n].decode('utf-8'))
        else:
            n = struct.unpack_from('<H', data, p)[0]
            if n & 0x8000:
                n = ((n & 0x7fff) << 16) | struct.unpack_from('<H', data, p + 2)[0]
                p += 2
            out.append(data[p + 2:p + 2 + 2 * n].decode('utf-16-le'))
    return out, size


def write_pool(strings):
    body, offsets = b'', []
    for s in strings:
        b = s.encode('utf-8')
        assert len(b) < 0x80, s
        offsets.append(len(body))
        body += bytes([len(s), len(b)]) + b + b'\0'
    body += b'\0' * (-len(body) % 4)
    header_size = 28
    start = header_size + 4 * len(strings)
    return (struct.pack('<HHIIIIII', RES_STRING_POOL, header_size, start + len(body), len(strings), 0, 0x100, start, 0)
            + b''.join(struct.pack('<I', o) for o in offsets) + body)


# --- renumbering ----------------------------------------------------------------------------

class Retyper:
    def __init__(self, mapping):
        self.mapping = mapping  # old type id -> new type id, package 0x7f

    def ref(self, value):
        if value >> 24 == 0x7f:
            t = (value >> 16) & 0xff
            return (value & 0xff00ffff) | (self.mapping.get(t, t) << 16)
        return value

    def fix_u32(self, data, off):
        struct.pack_into('<I', data, off, self.ref(struct.unpack_from('<I', data, off)[0]))

    def fix_value(self, data, off):
        """Res_value: size u16, res0 u8, dataType u8, data u32."""
        if data[off + 3] in REFERENCE_TYPES:
            self.fix_u32(data, off + 4)

    def fix_xml(self, data):
        data = bytearray(data)
        header_size = struct.unpack_from('<H', data, 2)[0]
        off = header_size
        while off < len(data):
            ctype, chead, csize = struct.unpack_from('<HHI', data, off)
            if ctype == RES_XML_RESOURCE_MAP:
                for p in range(off + chead, off + csize, 4):
                    self.fix_u32(data, p)
            elif ctype == RES_XML_START_ELEMENT:
                ext = off + chead
                start, size, count = struct.unpack_from('<HHH', data, ext + 8)
                for i in range(count):
                    self.fix_value(data, ext + start + i * size + 12)
            elif ctype == RES_XML_CDATA:
                self.fix_value(data, off + chead + 4)
            off += csize
        return bytes(data)

    def fix_type(self, data, off, chead):
        _, flags, _, count, entries_start = struct.unpack_from('<BBHII', data, off + 8)
        assert flags == 0, 'sparse or 16-bit offsets are not handled'
        for i in range(count):
            e = struct.unpack_from('<I', data, off + chead + 4 * i)[0]
            if e == 0xffffffff:
                continue
            p = off + entries_start + e
            size, eflags = struct.unpack_from('<HH', data, p)
            if eflags & 0x0001:  # complex: a bag
                self.fix_u32(data, p + 8)  # parent
                n = struct.unpack_from('<I', data, p + 12)[0]
                for j in range(n):
                    m = p + size + 12 * j
                    self.fix_u32(data, m)  # the attribute
                    self.fix_value(data, m + 4)
            else:
                self.fix_value(data, p + size)

    def fix_package(self, pkg):
        """pkg: one package chunk; returns it rebuilt with the type string pool in the new order."""
        pkg = bytearray(pkg)
        chead = struct.unpack_from('<H', pkg, 2)[0]
        pid = struct.unpack_from('<I', pkg, 8)[0]
        type_off, _, key_off = struct.unpack_from('<III', pkg, 268)
        if pid != 0x7f:
            return bytes(pkg)
        names, _ = read_pool(pkg, type_off)
        new_names = ['<empty>'] * max(self.mapping.get(i + 1, i + 1) for i in range(len(names)))
        for i, name in enumerate(names):
            new_names[self.mapping.get(i + 1, i + 1) - 1] = name
        off = key_off
        while off < len(pkg):
            ctype, h, csize = struct.unpack_from('<HHI', pkg, off)
            if ctype in (RES_TABLE_TYPE, RES_TABLE_TYPE_SPEC):
                pkg[off + 8] = self.mapping.get(pkg[off + 8], pkg[off + 8])
            if ctype == RES_TABLE_TYPE:
                self.fix_type(pkg, off, h)
            off += csize
        pool = write_pool(new_names)
        rest = pkg[key_off:]
        header = bytearray(pkg[:chead])
        struct.pack_into('<III', header, 268, chead, len(new_names), chead + len(pool))
        out = header + pool + rest
        struct.pack_into('<I', out, 4, len(out))
        return bytes(out)

    def fix_table(self, data):
        header_size = struct.unpack_from('<H', data, 2)[0]
        out = bytearray(data[:header_size])
        off = header_size
        while off < len(data):
            ctype, _, csize = struct.unpack_from('<HHI', data, off)
            chunk = data[off:off + csize]
            out += self.fix_package(chunk) if ctype == RES_TABLE_PACKAGE else chunk
            off += csize
        struct.pack_into('<I', out, 4, len(out))
        return bytes(out)

    def fix_r_java(self, text):
        return re.sub(r'0x7f[0-9a-f]{6}', lambda m: '0x%08x' % self.ref(int(m.group(0), 16)), text)


def table_type_names(arsc):
    """Type names of package 0x7f in resources.arsc, index = type id - 1."""
    off = struct.unpack_from('<H', arsc, 2)[0]
    while off < len(arsc):
        ctype, _, csize = struct.unpack_from('<HHI', arsc, off)
        if ctype == RES_TABLE_PACKAGE and struct.unpack_from('<I', arsc, off + 8)[0] == 0x7f:
            return read_pool(arsc, off + struct.unpack_from('<I', arsc, off + 268)[0])[0]
        off += csize
    raise ValueError('no package 0x7f')


def retype_apk(apk, given):
    """Renumbers the types of the resource APK to the given ids; returns the Retyper for R.java."""
    with zipfile.ZipFile(apk) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    arsc = next(data for info, data in entries if info.filename == 'resources.arsc')
    names = table_type_names(arsc)
    free = (i for i in range(1, 256) if i not in given.values())
    mapping = {i + 1: given[n] if n in given else next(free) for i, n in enumerate(names) if n != '<empty>'}
    retyper = Retyper(mapping)
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in entries:
            if info.filename == 'resources.arsc':
                data = retyper.fix_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = retyper.fix_xml(data)
            z.writestr(info, data)
    return retyper

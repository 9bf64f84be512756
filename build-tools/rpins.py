#!/usr/bin/env python3
"""Pins the app's resource ids to the committed R.java (src/main/java/com/beldalia/smoking/R.java).

  rpins.py pins COMMITTED_R FIRST_PASS_R OUT_PUBLIC_XML
      write a public.xml: every committed entry that has a resource (it is in the first
      pass's R.java) keeps its committed id; every type the committed R.java does not
      place gets a free type id from 0x02 upward (its first resource at entry 0), so that
      type 0x01 (anim in R.java, no anim resources) stays empty: aapt v1 needs attr or
      nothing there.
  rpins.py check COMMITTED_R AAPT_R
      fail when an entry of the committed R.java that aapt made has another id.
"""
import re
import sys

CLASS_RE = re.compile(r'public static final class (\w+)\s*\{(.*?)\n    \}', re.S)
FIELD_RE = re.compile(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);')


def read_r(path):
    """{type: {name: id}} from an R.java (int fields only, styleable skipped)."""
    with open(path, encoding='utf-8') as fh:
        text = fh.read()
    result = {}
    for m in CLASS_RE.finditer(text):
        t = m.group(1)
        if t == 'styleable':
            continue
        entries = {}
        for f in FIELD_RE.finditer(m.group(2)):
            entries[f.group(1)] = int(f.group(2), 0)
        result[t] = entries
    return result


def pins(committed_path, first_path, out):
    committed = read_r(committed_path)
    first = read_r(first_path)
    used_type_ids = set()
    for entries in committed.values():
        for v in entries.values():
            used_type_ids.add((v >> 16) & 0xff)
    lines = []
    pinned_types = set()
    for t, entries in committed.items():
        for name, v in entries.items():
            if name in first.get(t, {}):
                if t == 'id':
                    # ids made by @+id in layouts are not yet defined when aapt v1 reads public.xml
                    lines.append('    <item type="id" name="%s" />' % name)
                lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, name, v))
                pinned_types.add(t)
    next_id = 0x02
    for t, entries in first.items():
        if t in pinned_types or not entries:
            continue
        while next_id in used_type_ids:
            next_id += 1
        name = sorted(entries, key=lambda n: entries[n])[0]
        if t == 'id':
            lines.append('    <item type="id" name="%s" />' % name)
        lines.append('    <public type="%s" name="%s" id="0x7f%02x0000" />' % (t, name, next_id))
        used_type_ids.add(next_id)
    with open(out, 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        fh.write('\n'.join(lines))
        fh.write('\n</resources>\n')


def check(committed_path, aapt_path):
    committed = read_r(committed_path)
    made = read_r(aapt_path)
    bad = 0
    count = 0
    for t, entries in committed.items():
        for name, v in entries.items():
            if name not in made.get(t, {}):
                continue
            count += 1
            if made[t][name] != v:
                bad += 1
                print('R id mismatch: R.%s.%s committed 0x%08x, aapt 0x%08x' % (t, name, v, made[t][name]))
    missing = [t + '.' + n for t, e in committed.items() for n in e if n not in made.get(t, {})]
    with open(aapt_path + '.missing.txt', 'w', encoding='utf-8') as fh:
        fh.write(''.join(m + '\n' for m in missing))
    print('R check: %d committed ids match aapt, %d mismatches, %d committed names have no resource'
          % (count - bad, bad, len(missing)))
    if bad:
        sys.exit(1)


if __name__ == '__main__':
    if sys.argv[1] == 'pins':
        pins(sys.argv[2], sys.argv[3], sys.argv[4])
    elif sys.argv[1] == 'check':
        check(sys.argv[2], sys.argv[3])
    else:
        sys.exit('unknown command ' + sys.argv[1])
